package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the second effect flag of the selected track: parameter 8, 1 when checked.
 */
class FxBClickListener implements View.OnClickListener {
	final MixerPanel owner;

	FxBClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setTrackParam(owner.selectedTrack, 8, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
