package com.jalvilix.audio.panels;

/**
 * shows the master section's auto-stop, MIDI channel and source mode (the value view is
 * the mode button, which keeps its caption)
 */
class SeekMasterTask implements Runnable
{
	final VerticalSeekLabelState owner;

	SeekMasterTask(VerticalSeekLabelState state)
	{
		owner = state;
	}

	public void run()
	{
		owner.sourceButton.setHighlighted(owner.autoStop);
		owner.display.setSecondaryValue(owner.stopValue);
		owner.channelText.setText(String.valueOf(owner.midiChannel + 1));
		BasePanel.setLevel(owner.sourceButton, owner.sourceMode);
	}
}
