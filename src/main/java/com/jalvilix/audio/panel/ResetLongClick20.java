/*
 * On a long press, sends 20 to the slider's seek listener as a user change, refreshes the
 * controls, then labels the slider with the patch's time formatter applied to 20.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

class ResetLongClick20 implements View.OnLongClickListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	ResetLongClick20(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public boolean onLongClick(View v) {
		final int resetValue = 20;
		// fromUser must be true: the channel seek listeners such as SeekListener56 return at once
		// when it is false.
		slider.getSeekListener().onValueChanged(slider, resetValue, true);
		panel.refreshControls(false);
		final GridPatch gpatch = panel.currentPatch();
		slider.setValueText(((ParamTable) gpatch.host).formatTime(resetValue));
		return true;
	}
}
