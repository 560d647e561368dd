/*
 * Timer task that posts a refresher to the text view's UI thread; each run that finds
 * owner.audioHandle null counts one retry, and from the fourth such run on it calls
 * owner.onRetryExhausted instead of posting.
 */
package com.jalvilix.gstompercommon;

import android.widget.TextView;

import com.jalvilix.core.timer.Task;

class DelayedRefreshListener implements Task {

	final GlobalSettingsActivity owner;
	final TextView tv;
	final Runnable refresher;
	int i;
	
	DelayedRefreshListener(
			GlobalSettingsActivity owner,
			TextView tv,
			Runnable refresher) {
		this.owner = owner;
		this.tv = tv;
		this.refresher = refresher;
		i = 0;
	}

	@Override
	public void execute() {
		if (owner.audioHandle == null) {
			i++;
			if (i > 3) {
				owner.onRetryExhausted();
				return;
			}
		}
		tv.post(refresher);
	}

}
