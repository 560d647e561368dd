/*
 * On click, sets the panel's step mode from the button's checked state, 4 when checked and 0 when
 * cleared.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.log.EventLogger;

class StepModeMicrostepClick implements View.OnClickListener {
	final MixerPanel panel;
	final EventLogger logger;
	
	StepModeMicrostepClick(MixerPanel panel, EventLogger logger) {
		this.panel = panel;
		this.logger = logger;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be a CompoundButton, or this cast throws.
		final boolean status = ((CompoundButton) v).isChecked();
		panel.setStepMode(status ? 4 : 0, true, true);
		// Only switching the mode on is logged, and only when a logger was supplied; a null logger
		// is allowed.
		if (status && logger != null) logger.logEvent("STEPMODE", "MICROSTEP (main)");
	}
}
