package com.jalvilix.audio.panels;

/**
 * shows the master section's auto-stop, bank size, MIDI channel, value and source mode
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
		owner.labelView.setText(String.valueOf(owner.bankSize));
		owner.channelText.setText(String.valueOf(owner.midiChannel + 1));
		owner.valueView.setText(String.valueOf(owner.value));
		BasePanel.setLevel(owner.sourceButton, owner.sourceMode);
	}
}
