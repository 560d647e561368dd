/*
 * Resets a slider to 0 on a long press. It drives the slider's registered seek listener as if the
 * user had moved it, notifies the panel of the reset, then labels the slider with the current
 * patch's formatLevel.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

class Param0ResetLongClickListener implements View.OnLongClickListener {
	
	final MixerPanel controller;
	final VerticalSeekBar slider;

	Param0ResetLongClickListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public boolean onLongClick(View v) {
		final byte val = 0;
		
		slider.getSeekListener().onValueChanged(slider, val, true);
				
		controller.notifySliderReset(false);

		GridPatch currentPatch = controller.currentPatch();
		// The patch host must be a ParamTable, or the cast throws. This label is written last, so
		// it replaces whatever the listener set.
		slider.setValueText(((ParamTable) currentPatch.host).formatLevel(val));
		
		return true;
	}

}
