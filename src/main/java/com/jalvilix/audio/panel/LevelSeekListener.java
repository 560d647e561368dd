package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the slider to parameter 0 or 1 of the channel at panel.currentChannel, depending on
 * panel.clickCount.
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
		if (fromUser) {
			byte valu;
			// mode 2 edits a value centred on 100, the other modes a halved value
			if (panel.clickCount == 2) {
				// Example: progress 110 stores 10 and shows it as bipolar.
				valu = (byte) (progress - 100);
				panel.setChannelValue(panel.currentChannel,
						0, valu, false, 7);
				slider.setValueText(
						ParamFormatter.format(valu));
			} else {
				// Example: progress 170 stores and shows 85. Odd progress rounds down.
				valu = (byte) ((progress) / 2);
				panel.setChannelValue(panel.currentChannel,
						1, valu, false, 4);
				slider.setValueText(String.valueOf(valu));
			}
		}
	}

}
