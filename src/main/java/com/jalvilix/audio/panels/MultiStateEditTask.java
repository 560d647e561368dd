package com.jalvilix.audio.panels;

import android.view.View;

/**
 * shows the edit row's link, accent chaining, layout, MIDI channel, value and edit mode
 */
class MultiStateEditTask implements Runnable
{
	final MultiStateButtonGroup owner;

	MultiStateEditTask(MultiStateButtonGroup group)
	{
		owner = group;
	}

	public void run()
	{
		owner.applyButton.setHighlighted(owner.linked);
		owner.accentButton.setHighlighted(owner.trigAccentChained);
		// The step sequencer screen's multi-mute label is its mode button, which stays shown, and
		// it has no channel or value text.
		if (owner.muteLabel != owner.textButton)
			owner.muteLabel.setVisibility(owner.layoutReady ? View.VISIBLE : View.INVISIBLE);
		if (owner.channelText != null)
			owner.channelText.setText(String.valueOf(owner.midiChannel + 1));
		if (owner.valueText != null)
			owner.valueText.setText(String.valueOf(owner.value));
		BasePanel.setLevel(owner.clearButton, owner.editMode);
	}
}
