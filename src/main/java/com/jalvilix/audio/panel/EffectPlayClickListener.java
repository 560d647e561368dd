/*
 * A click starts the patch's effect when checked, stops it when unchecked and running, then
 * records the new state on the owner and the control panel.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;
import com.jalvilix.audio.params.ParamTable;

/**
 * Starts or stops the effect of the selected patch.
 */
class EffectPlayClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	EffectPlayClickListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		final boolean on = ((CompoundButton) v).isChecked();
		// The current patch's host must be a ParamTable, or the cast throws.
		final ParamTable table = (ParamTable) owner.currentPatch().host;
		if (on) {
			table.startEffect(true);
		} else if (table.isEffectRunning()) {
			table.stopEffect();
		}
		// Both flags follow the button state.
		owner.isPlaying = on;
		panel.setEffectPlaying(on);
	}
}
