package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Switches the send flag (flag 1, shown with the level) of this track, or of every track while
 * sendLinked is on.
 */
class TrackSendClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	TrackSendClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		final byte on = (byte) (((CompoundButton) v).isChecked() ? 1 : 0);
		final int first = MixerPanel.sendLinked ? 0 : index;
		final int last = MixerPanel.sendLinked ? owner.trackCount - 1 : index;
		for (int i = first; i <= last; i++) {
			owner.setTrackFlag(i, 1, on, -1);
			owner.refreshStrip(i);
		}
	}
}
