/*
 * On click, stores 1 if the button is checked and 0 if not in parameter 62 of the current channel.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

class ToggleClick62 implements View.OnClickListener {
	final MixerPanel panel;
	
	ToggleClick62(MixerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.setChannelParam(panel.currentChannel, 62,
			(byte) (((CompoundButton) v).isChecked() ? 1 : 0), 106);
	}				
}
