/*
 * Tap handler that sends the GET action code through the ApiPanel's tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class TrackPadGetClickListener implements View.OnClickListener {
	
	final ApiPanel api;

	TrackPadGetClickListener (ApiPanel api) {
		this.api = api;
	}
	
	@Override
    public void onClick (View v) {
        api.tracker.send(ActionCodes.GET);
    }
	
}
