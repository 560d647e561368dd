package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.log.EventLogger;

/**
 * The chain-accent button switches the step view to accent mode (view mode 2) and back.
 */
class ChainAccentClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final EventLogger logger;

	ChainAccentClickListener(MixerPanel owner, EventLogger logger) {
		this.owner = owner;
		this.logger = logger;
	}

	@Override
	public void onClick(View v) {
		final boolean status = ((CompoundButton) v).isChecked();
		owner.setStepMode(status ? 2 : 0, true, true);
		if (status && logger != null) logger.logEvent("STEPMODE", "ACCENT (main)");
	}
}
