package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes flag B of the selected track: parameter 6, 1 when checked.
 */
class FlagBClickListener implements View.OnClickListener {
	final MixerPanel owner;

	FlagBClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setTrackParam(owner.selectedTrack, 6, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
