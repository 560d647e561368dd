/*
 * On a long press, sends 0 to the slider's seek listener as a user change, refreshes the controls,
 * then labels the slider with the patch's level formatter applied to 0.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

class VelocityResetLongClick implements View.OnLongClickListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	VelocityResetLongClick(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public boolean onLongClick(View v) {
		final int resetValue = 0;
		// fromUser must be true, since VelocitySeekListener returns at once when it is false and
		// would store nothing.
		slider.getSeekListener().onValueChanged(slider, resetValue, true);
		panel.refreshControls(false);
		final GridPatch gpatch = panel.currentPatch();
		slider.setValueText(((ParamTable) gpatch.host).formatLevel(resetValue));
		// Returning true consumes the long press, so no ordinary click follows.
		return true;
	}
}
