/*
 * Pushes LabeledButtonState's pending drawable, line limit, text and wrap flag onto labelButton in
 * one posted step; the wrap flag also sets the highlight.
 */
package com.jalvilix.audio.panels;

class LabelUpdateTask implements Runnable
{
	final LabeledButtonState owner;

	LabelUpdateTask(LabeledButtonState control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.labelButton, owner.currentDrawable);
		owner.labelButton.setMaxLines(owner.maxLines);
		owner.labelButton.setText(owner.currentLabel);
		owner.labelButton.setHighlighted(owner.wrapText);
	}
}
