package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.Chorus;

/**
 * Only records the checked state of the editor's mode toggle.
 */
class ModeToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final Chorus chorus;

	ModeToggleCheckedListener(MixerPanel owner, Chorus chorus) {
		this.owner = owner;
		this.chorus = chorus;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		chorus.modeChecked = checked;
	}
}
