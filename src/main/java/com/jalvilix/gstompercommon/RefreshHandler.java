/*
 * On any message, whatever its code, rebuilds the owner's track buttons and then updates the
 * controller's transport.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler
{
	final BaseMixerScreen owner;
	
	RefreshHandler(BaseMixerScreen owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		owner.setupTrackButtons();
		owner.controller.updateTransport();
	}
}
