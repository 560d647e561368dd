package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

/**
 * Releasing a held track button releases the note a trigger click started.
 */
class TrackButtonLongPressListener implements OnReleaseListener {
	final MixerPanel owner;
	final int index;

	TrackButtonLongPressListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onRelease(View v) {
		owner.onChannelLongClick(index, owner.lastStep, owner.initialZoom);
	}
}
