/*
 * On a click, stores 1 if the toggle is checked and 0 if not as parameter 45 of the current
 * channel. CompoundButton toggles before calling onClick, so the new state is read.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

class Param45ToggleClickListener implements View.OnClickListener {

	final MixerPanel controller;

	Param45ToggleClickListener(MixerPanel controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		final byte val = (byte) (((CompoundButton) v).isChecked() ? 0x1 : 0x0);
		controller.setChannelParam(controller.currentChannel, 45, val,
				10);
	}

}
