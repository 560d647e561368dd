package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ActionButton;

class StepAccessClickListener implements View.OnClickListener {
	final MixerPanel screen;
	final ActionButton panel;
	
	StepAccessClickListener(MixerPanel mixer,ActionButton button) {
		screen=mixer;
		panel=button;
	}
	
	/**
	 * every click triggers the button; the clicked view is not used
	 */
	public void onClick(View view) {
		panel.trigger();
	}
}
