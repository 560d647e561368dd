package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panel.views.EffectHeader;

/**
 * Mirrors the header's module toggle into the header's moduleActive; writes nothing.
 */
class HeaderToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final EffectHeader header;

	HeaderToggleCheckedListener(MixerPanel owner, EffectHeader header) {
		this.owner = owner;
		this.header = header;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		header.moduleActive = isChecked;
	}
}
