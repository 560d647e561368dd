/*
 * Resets a slider to 50 on a long press through its registered seek listener, flagged as a user
 * change. It then notifies the panel and labels the slider with formatParam32 of the current
 * patch.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

class Param50ResetLongClickListener implements View.OnLongClickListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	Param50ResetLongClickListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public boolean onLongClick(View v) {
		final byte val = 50;
		slider.getSeekListener().onValueChanged(slider, val, true);
				
		controller.notifySliderReset(false);

		GridPatch currentPatch = controller.currentPatch();
		// Set after the listener runs, so this formatParam32(50) text replaces any label the
		// listener wrote.
		slider.setValueText(((ParamTable) currentPatch.host).formatParam32(val));

		return true;
	}

}
