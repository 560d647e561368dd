package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

/**
 * Messages from the session to the FX panel: 1 opens the effect picker of strip arg1, 2 the FX
 * chain dialog, 3 builds the pads again for the bank they now show; any other message redraws
 * the panel.
 */
class AutomationHandler extends Handler {
	final AutomationPanel owner;

	AutomationHandler(AutomationPanel owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1)
			owner.scheduleRefresh(msg.arg1);
		else if (msg.what == 2)
			owner.buildFxChainDialog().show();
		else if (msg.what == 3)
			owner.updateFxSlots();
		else
			owner.refresh();
	}
}
