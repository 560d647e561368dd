package com.jalvilix.audio.panels;

/**
 * Shows the text last stored between the two step buttons.
 */
class ButtonParamsTextTask implements Runnable
{
	final ButtonParams owner;

	ButtonParamsTextTask(ButtonParams params)
	{
		owner = params;
	}

	public void run()
	{
		owner.valueText.setText(owner.shownValue);
	}
}
