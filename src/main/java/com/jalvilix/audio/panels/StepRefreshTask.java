/*
 * Posted by setStepActive; redraws stepButton's icon from the current stepIndex and stepActive.
 */
package com.jalvilix.audio.panels;

class StepRefreshTask implements Runnable
{
	@Override
	public void run()
	{
		owner.applyStep(owner.stepIndex, owner.stepActive);
	}
	
	final ChannelPanel owner;
	
	StepRefreshTask(ChannelPanel p)
	{
		owner = p;
	}
}
