package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.log.EventLogger;

/**
 * The option button switches the step view to option mode (view mode 5) and back.
 */
class StepModeOptionClick implements View.OnClickListener {
	final MixerPanel owner;
	final EventLogger logger;

	StepModeOptionClick(MixerPanel owner, EventLogger logger) {
		this.owner = owner;
		this.logger = logger;
	}

	@Override
	public void onClick(View v) {
		final boolean status = ((CompoundButton) v).isChecked();
		owner.setStepMode(status ? 5 : 0, true, true);
		if (status && logger != null) logger.logEvent("STEPMODE", "OPTION (main)");
	}
}
