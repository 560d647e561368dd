/*
 * Shows PaddedButtonGroup's mode on secondaryButton. Mode 0 uses zeroStateDrawable without
 * highlight, modes 1 to 3 each use their own drawable with highlight, and any other mode leaves
 * the button as it was. The mode is read when the task runs.
 */
package com.jalvilix.audio.panels;

class PaddedLabelTask implements Runnable
{
	final PaddedButtonGroup owner;

	PaddedLabelTask(PaddedButtonGroup control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		switch (owner.mode)
		{
		case 0:
			BasePanel.setButtonDrawable(owner.secondaryButton, owner.zeroStateDrawable);
			owner.secondaryButton.setHighlighted(false);
			break;

		case 1:
			BasePanel.setButtonDrawable(owner.secondaryButton, owner.oneStateDrawable);
			owner.secondaryButton.setHighlighted(true);
			break;

		case 2:
			BasePanel.setButtonDrawable(owner.secondaryButton, owner.twoStateDrawable);
			owner.secondaryButton.setHighlighted(true);
			break;

		case 3:
			BasePanel.setButtonDrawable(owner.secondaryButton, owner.threeStateDrawable);
			owner.secondaryButton.setHighlighted(true);
			break;
		}
	}
}
