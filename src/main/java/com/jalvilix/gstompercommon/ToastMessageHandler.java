/*
 * Turns pairing status messages into long toasts. The message's what code selects the text, and
 * arg1 and arg2 supply the two track numbers.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastMessageHandler extends Handler
{
	final SynthDialogBase owner;
	
	ToastMessageHandler(SynthDialogBase owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg)
	{  
		String text = null;
		switch (msg.what)
		{
			case 0:
				// Codes 0 and 2 both describe a VT pair with different strings; both numbers pass
				// through formatTrackNumber first.
				text = owner.getRes().getString(StringRes.voiceTrackPairMessage, "VT", ErrorReporter.formatTrackNumber(msg.arg1), ErrorReporter.formatTrackNumber(msg.arg2));
				break;
			case 2:
				text = owner.getRes().getString(StringRes.voiceTrackPairAltMessage, "VT", ErrorReporter.formatTrackNumber(msg.arg1), ErrorReporter.formatTrackNumber(msg.arg2));
				break;					
			case 3:
				// Code 3 names a T track from arg1 and a VT track from arg2 in one message.
				text = owner.getRes().getString(StringRes.trackToVoiceTrackMessage, "T", ErrorReporter.formatTrackNumber(msg.arg1), "VT", ErrorReporter.formatTrackNumber(msg.arg2));
				break;
		}
		Toast.makeText(owner.context, text, Toast.LENGTH_LONG).show();
	}
}
