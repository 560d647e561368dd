package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * Writes the slider to the selected track's level (parameter 27, the level its voice plays at,
 * which the channel panel shows on this slider); its number follows the bar, dragged or set.
 */
class LevelSeekListener extends VerticalSeekBarListener {
	final MixerPanel panel;
	final VerticalSeekBar slider;
	
	LevelSeekListener(MixerPanel panel, VerticalSeekBar vsr) {
		this.panel = panel;
		slider = vsr;
	}

	@Override
	public void onValueChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
		byte valu = (byte) progress;
		if (fromUser) {
			panel.setTrackParam(panel.selectedTrack, 27, valu, false, 4);
		}
		slider.setValueText(String.valueOf(valu));
	}

}
