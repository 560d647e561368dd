/*
 * Runnable that shows the captured exception through ErrorReporter.showError with the activity
 * from its listener and a fixed title.
 */
package com.jalvilix.gstompercommon;

class MidiErrorReporter implements Runnable
{
	final MidiErrorListener listener;
	final Exception ex;
	
	MidiErrorReporter(MidiErrorListener listener, Exception ex)
	{
		this.listener = listener;
		this.ex = ex;
	}

	@Override
	public void run()
	{
		com.jalvilix.gstompercommon.ErrorReporter.showError(listener.activity, "M MIDI Device Error", ex);
	}
}
