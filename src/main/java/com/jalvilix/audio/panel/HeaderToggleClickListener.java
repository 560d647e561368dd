package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.EffectModule;

/**
 * Switches the effect module in the header's slot on or off, then shows its state again.
 */
class HeaderToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int posIdx;
	final int slotIdx;

	HeaderToggleClickListener(MixerPanel owner, int posIdx, int slotIdx) {
		this.owner = owner;
		this.posIdx = posIdx;
		this.slotIdx = slotIdx;
	}

	@Override
	public void onClick(View v) {
		final boolean on = ((CompoundButton) v).isChecked();
		final EffectModule module = (EffectModule) owner.getEffect(slotIdx, posIdx);
		module.active = on;
		if (on) module.activate();
		else module.deactivate();
		owner.refreshModuleState(slotIdx, posIdx);
	}
}
