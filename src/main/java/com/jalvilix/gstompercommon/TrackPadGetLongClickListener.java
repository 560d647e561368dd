/*
 * Long-press handler that sends GET_LONG through the tracker and returns true, so the press counts
 * as consumed.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class TrackPadGetLongClickListener implements View.OnLongClickListener {
	
	final ApiPanel api;

	TrackPadGetLongClickListener (ApiPanel api) {
		this.api = api;
	}
	
	@Override
    public boolean onLongClick (View v) {
        api.tracker.send(ActionCodes.GET_LONG);
        return true;
    }
	
}
