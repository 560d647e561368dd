package com.jalvilix.audio.panels;

/**
 * mode 0 is unhighlighted and 1 to 3 are highlighted; any other mode leaves the secondary button
 * as it was
 */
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
			PanelControl.applyDrawable(owner.secondaryButton, owner.zeroStateDrawable);
			owner.secondaryButton.setHighlighted(false);
			break;

		case 1:
			PanelControl.applyDrawable(owner.secondaryButton, owner.oneStateDrawable);
			owner.secondaryButton.setHighlighted(true);
			break;

		case 2:
			PanelControl.applyDrawable(owner.secondaryButton, owner.twoStateDrawable);
			owner.secondaryButton.setHighlighted(true);
			break;

		case 3:
			PanelControl.applyDrawable(owner.secondaryButton, owner.threeStateDrawable);
			owner.secondaryButton.setHighlighted(true);
			break;
		}
	}
}
