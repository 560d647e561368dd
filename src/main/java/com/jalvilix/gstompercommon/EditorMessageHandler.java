/*
 * Hands each message delivered to this handler to the owner, passing only its what code; args and
 * payload are dropped.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

class EditorMessageHandler extends Handler
{
	final SynthDialogBase owner;
	
	EditorMessageHandler(SynthDialogBase owner)
	{
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
        owner.handleEditorMessage(msg.what);
	}
}
