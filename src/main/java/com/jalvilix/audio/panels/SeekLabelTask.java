/*
 * Sets titleButton's text from labelOnFlag, and its drawable and highlight from iconOnFlag, so the
 * text and the icon can show different states; setLabelFlags stores both flags.
 */
package com.jalvilix.audio.panels;

class SeekLabelTask implements Runnable
{
	final VerticalSeekLabelState owner;

	SeekLabelTask(VerticalSeekLabelState control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.titleButton.setText(owner.labelOnFlag ? owner.labelOn : owner.labelOff);
		BasePanel.setButtonDrawable(owner.titleButton, owner.iconOnFlag ? owner.iconOnDrawable : owner.iconOffDrawable);
		owner.titleButton.setHighlighted(owner.iconOnFlag);
	}
}
