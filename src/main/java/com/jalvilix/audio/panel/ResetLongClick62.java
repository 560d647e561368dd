/*
 * A long press hands 100 to the slider's own listener as a user change and refreshes the controls.
 * It then sets the slider text to 100, formatted by the current patch's parameter table.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

/**
 * A long press resets the level to 100 through the slider's listener, which writes it.
 */
class ResetLongClick62 implements View.OnLongClickListener {
	final MixerPanel owner;
	final VerticalSeekBar slider;

	ResetLongClick62(MixerPanel owner, VerticalSeekBar slider) {
		this.owner = owner;
		this.slider = slider;
	}

	@Override
	public boolean onLongClick(View v) {
		final int resetValue = 100;
		// No setValue comes before this call; only the listener receives 100.
		slider.getSeekListener().onValueChanged(slider, resetValue, true);
		owner.refreshControls(false);
		final GridPatch patch = owner.currentPatch();
		// The text is formatted from resetValue, not read back from the slider.
		slider.setValueText(((ParamTable) patch.host).formatLevel((byte) resetValue));
		return true;
	}
}
