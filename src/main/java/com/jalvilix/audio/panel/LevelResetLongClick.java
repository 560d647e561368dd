/*
 * On a long press, resets the slider through its own seek listener, redraws the panel and labels
 * the value in the same two formats LevelResetClick uses.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

class LevelResetLongClick implements View.OnLongClickListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	LevelResetLongClick(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public boolean onLongClick(final View v) {
		final int resetValue;															
		// clickCount 2 resets to 110, labelled ParamFormatter.format(10); any other count resets
		// to 170, labelled "85".
		if (panel.clickCount == 2) resetValue = 110; else resetValue = 170;
			slider.getSeekListener().onValueChanged(slider, resetValue, true);
			panel.redraw();
			slider.setValueText(panel.clickCount == 2 ? ParamFormatter.format(resetValue - 100) : 
				String.valueOf(resetValue / 2));
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
