package com.jalvilix.gstomper;

import android.os.Handler;

/**
 * Runs once per process after the main page is built: has the settings panel refreshed, then,
 * by the count of app starts, asks for the first-start info (2), the video tutorial (3) or a tip (6).
 */
class StartupCheckTask implements Runnable {
	final MainSectionPanel panel;
	final Handler handler;

	StartupCheckTask(MainSectionPanel panel, Handler handler) {
		this.panel = panel;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(4);
		int starts = panel.getActivity().getGstApplication().getNrOfAppStarts();
		if (starts <= 1) {
			handler.sendEmptyMessage(2);
		} else if (starts == 2) {
			handler.sendEmptyMessage(3);
		} else {
			handler.sendEmptyMessage(6);
		}
	}
}
