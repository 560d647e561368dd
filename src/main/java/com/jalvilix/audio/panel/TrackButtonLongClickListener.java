package com.jalvilix.audio.panel;

import android.os.Handler;
import android.view.View;

/**
 * A long press on a track button runs the long-press action of the track button mode.
 */
class TrackButtonLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final int index;
	final int count;
	final Handler handler;
	final Handler clickHandler;

	TrackButtonLongClickListener(MixerPanel owner, int index, int count, Handler handler, Handler clickHandler) {
		this.owner = owner;
		this.index = index;
		this.count = count;
		this.handler = handler;
		this.clickHandler = clickHandler;
	}

	@Override
	public boolean onLongClick(View v) {
		return owner.handleRowTouch(index + owner.trackPage * count, owner.currentMode, handler, v.isPressed(), clickHandler);
	}
}
