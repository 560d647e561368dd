/*
 * Resets a slider to 20 on a long press through its registered seek listener, flagged as a user
 * change. It then notifies the panel and relabels the slider with formatLevel of the current
 * patch.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

class Param24ResetLongClickListener implements View.OnLongClickListener {

	final MixerPanel controller;
	final VerticalSeekBar slider;

	Param24ResetLongClickListener(MixerPanel controller, VerticalSeekBar slider) {
		this.controller = controller;
		this.slider = slider;
	}

	@Override
	public boolean onLongClick(View v) {
		final byte val = 20;
		slider.getSeekListener().onValueChanged(slider, val, true);
				
		controller.notifySliderReset(false);

		GridPatch currentPatch = controller.currentPatch();
		// Set after the listener runs, so this formatLevel(20) text is the one left showing.
		slider.setValueText(((ParamTable) currentPatch.host).formatLevel(val));

		return true;
	}

}
