package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.util.time.Stopwatch;

/**
 * Reveals target when a tap comes within 500 ms of the timer's last reset. A slower tap restarts
 * the timer, and a quick tap leaves it running.
 */
class TapToShowListener implements View.OnClickListener {
	final GlobalSettingsActivity host;
	final android.view.View target;
	private Stopwatch tapTimer;
	TapToShowListener(GlobalSettingsActivity host, android.view.View target) {
		this.host = host;
		this.target = target;
		tapTimer = new Stopwatch();
	}
	/**
	 * The timer starts at construction, so a first tap within 500 ms of creation also reveals.
	 */
	public void onClick(View v) {
		// a second tap within 500 ms reveals the target view
		if (tapTimer.elapsed() < 500L)
			target.setVisibility(View.VISIBLE);
		else
			tapTimer.restart();
	}
	
}
