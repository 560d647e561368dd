package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.log.EventLogger;

/**
 * The note-edit button switches the step view to note mode (view mode 1, octave from the track)
 * and back.
 */
class NoteEditClick implements View.OnClickListener {
	final MixerPanel owner;
	final EventLogger logger;

	NoteEditClick(MixerPanel owner, EventLogger logger) {
		this.owner = owner;
		this.logger = logger;
	}

	@Override
	public void onClick(View v) {
		final boolean status = ((CompoundButton) v).isChecked();
		owner.setStepMode(status ? 1 : 0, true, true);
		if (status && logger != null) logger.logEvent("STEPMODE", "NOTEEDIT (main)");
	}
}
