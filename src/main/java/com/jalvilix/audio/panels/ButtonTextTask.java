/*
 * Applies MultiStateButtonGroup's stored drawable, label and wrap flag to textButton; the same
 * wrap flag is passed to setHighlighted, so it also sets the highlight.
 */
package com.jalvilix.audio.panels;

class ButtonTextTask implements Runnable
{
	final MultiStateButtonGroup owner;

	ButtonTextTask(MultiStateButtonGroup control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.textButton, owner.currentDrawable);
		owner.textButton.setText(owner.currentLabel);
		owner.textButton.setHighlighted(owner.wrapLabel);
	}
}
