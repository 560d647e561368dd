/*
 * Maps stateCode 6, 12 or 24 to subtitleButton's matching label. enableButton is enabled for 6 and
 * 12 and disabled for 24; any other code changes neither button.
 */
package com.jalvilix.audio.panels;

class SeekStateTask implements Runnable
{
	final VerticalSeekLabelState owner;

	SeekStateTask(VerticalSeekLabelState control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		switch(owner.stateCode)
		{
		case 6:
			owner.subtitleButton.setText(owner.labelFor6);
			owner.enableButton.setEnabled(true);
			break;

		case 12:
			owner.subtitleButton.setText(owner.labelFor12);
			owner.enableButton.setEnabled(true);
			break;

		case 24:
			owner.subtitleButton.setText(owner.labelFor24);
			owner.enableButton.setEnabled(false);
			break;
		}
	}
}
