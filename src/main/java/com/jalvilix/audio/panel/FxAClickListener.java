package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the first effect flag of the selected track: parameter 13, 1 when checked.
 */
class FxAClickListener implements View.OnClickListener {
	final MixerPanel owner;

	FxAClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setTrackParam(owner.selectedTrack, 13, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
