package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

/**
 * Releasing a track button ends what its press started (action 5 releases the played track).
 */
class TrackButtonPressListener implements OnReleaseListener {
	final MixerPanel owner;
	final int index;
	final int count;

	TrackButtonPressListener(MixerPanel owner, int index, int count) {
		this.owner = owner;
		this.index = index;
		this.count = count;
	}

	@Override
	public void onRelease(View v) {
		owner.onRowAction(index + owner.trackPage * count, owner.currentMode);
	}
}
