package com.jalvilix.audio.panels;

import android.view.View;

/**
 * Lights a button for 100 ms: the first run presses it and posts itself again to let it go.
 */
class FlashTask implements Runnable {
	final View view;
	boolean lit;

	FlashTask(View view) {
		this.view = view;
	}

	public void run() {
		lit = !lit;
		view.setPressed(lit);
		if (lit) view.postDelayed(this, 100);
	}
}
