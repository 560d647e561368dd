package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

/**
 * Messages from the session to the FX panel: any message redraws the panel.
 */
class AutomationHandler extends Handler {
	final AutomationPanel owner;

	AutomationHandler(AutomationPanel owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.refresh();
	}
}
