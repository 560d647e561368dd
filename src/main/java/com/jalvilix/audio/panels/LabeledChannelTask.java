/*
 * Turns the zero-based midiChannel into text on the owner's channel view, e.g. 15 shows as 16.
 */
package com.jalvilix.audio.panels;

/**
 * shows the MIDI channel from 1
 */
class LabeledChannelTask implements Runnable
{
	final LabeledButtonState owner;

	LabeledChannelTask(LabeledButtonState state)
	{
		owner = state;
	}

	public void run()
	{
		owner.channelText.setText(String.valueOf(owner.midiChannel + 1));
	}
}
