/*
 * Tap handler that sends the SET action code through the ApiPanel's tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class TrackPadSetClickListener implements View.OnClickListener {
	
	final ApiPanel api;

	TrackPadSetClickListener (ApiPanel api) {
		this.api = api;
	}
	
	@Override
    public void onClick (View v) {
        api.tracker.send(ActionCodes.SET);
    }
	
}
