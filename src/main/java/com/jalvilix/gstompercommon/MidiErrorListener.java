/*
 * Reports a MIDI error twice: it posts a MidiErrorReporter to the activity's handler to show it,
 * and logs it through logError.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.midi.core.ErrorListener;

class MidiErrorListener implements ErrorListener
{
	final GstomperBaseActivity activity;
	
	MidiErrorListener(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(Exception ex)
	{
		activity.handler.post(new MidiErrorReporter(this, ex));
		activity.logError("M MIDI Device Error", false);
	}
}
