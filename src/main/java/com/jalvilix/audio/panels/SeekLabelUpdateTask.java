/*
 * Applies the drawable, line limit, label and wrap flag stored by applyLabel or refreshDrawable to
 * textButton; the wrap flag also sets the highlight.
 */
package com.jalvilix.audio.panels;

class SeekLabelUpdateTask implements Runnable
{
	final VerticalSeekLabelState owner;

	SeekLabelUpdateTask(VerticalSeekLabelState control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.textButton, owner.currentDrawable);
		owner.textButton.setMaxLines(owner.maxLines);
		owner.textButton.setText(owner.currentLabel);
		owner.textButton.setHighlighted(owner.wrapText);
	}
}
