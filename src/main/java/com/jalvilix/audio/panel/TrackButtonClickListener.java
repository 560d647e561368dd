package com.jalvilix.audio.panel;

import android.os.Handler;
import android.view.View;

import com.jalvilix.util.time.Stopwatch;

/**
 * A track button click runs the track button mode's action on the track shown at this slot of the
 * current page.
 */
class TrackButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;
	final int count;
	final Handler handler;
	final Stopwatch tapTimer = new Stopwatch();

	TrackButtonClickListener(MixerPanel owner, int index, int count, Handler handler) {
		this.owner = owner;
		this.index = index;
		this.count = count;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		owner.onRowPressed(index + owner.trackPage * count, owner.currentMode, handler, tapTimer, v);
	}
}
