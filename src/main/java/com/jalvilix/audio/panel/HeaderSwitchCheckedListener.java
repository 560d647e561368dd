package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panel.views.EffectHeader;

/**
 * Mirrors the header's enable switch into the header's enabledState; writes nothing.
 */
class HeaderSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final EffectHeader header;

	HeaderSwitchCheckedListener(MixerPanel owner, EffectHeader header) {
		this.owner = owner;
		this.header = header;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		header.enabledState = isChecked;
	}
}
