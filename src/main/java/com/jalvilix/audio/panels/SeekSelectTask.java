/*
 * Repaints stateButton through applyState, using the selection and stateActive values current when
 * the task runs.
 */
package com.jalvilix.audio.panels;

class SeekSelectTask implements Runnable
{
	final VerticalSeekLabelState owner;

	SeekSelectTask(VerticalSeekLabelState control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.applyState(owner.selection, owner.stateActive);
	}
}
