/*
 * Posted by the three phase methods; applies promptIcon, promptEnabled as the highlight, and
 * promptText to promptButton in one pass.
 */
package com.jalvilix.audio.panels;

class PromptTask implements Runnable
{
	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.promptButton, owner.promptIcon);
		owner.promptButton.setHighlighted(owner.promptEnabled);
		owner.promptButton.setText(owner.promptText);
	}
	
	final ChannelPanel owner;
	
	PromptTask(ChannelPanel p)
	{
		owner = p;
	}
}
