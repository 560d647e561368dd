package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.Chorus;

/**
 * Only records the checked state of the editor's link toggle.
 */
class LinkToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final Chorus chorus;

	LinkToggleCheckedListener(MixerPanel owner, Chorus chorus) {
		this.owner = owner;
		this.chorus = chorus;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		chorus.linkChecked = checked;
	}
}
