/*
 * Handles messages for the owning ApiPanel on the handler's thread. Only message code 0 is acted
 * on; any other code is ignored.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

class ApiMessageHandler extends Handler {

	final ApiPanel owner;

	ApiMessageHandler (ApiPanel api) {
		super();
		this.owner = api;
	}

	@Override
    public void handleMessage (Message msg) {
    	switch (msg.what) {
	        // Refreshes the row drawables first, then sends the row action, then reloads the rows
	        // from the engine.
	        case 0:
		        owner.applyRowDrawables();
		        owner.mixerPanel.sendRowAction();
		        owner.mixerPanel.refreshRowsFromEngine();
	   	        break;
    	}
    }
}
