package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the third flag of the selected track: parameter 0, 1 when checked.
 */
class ThirdToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	ThirdToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setTrackParam(owner.selectedTrack, 0, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
