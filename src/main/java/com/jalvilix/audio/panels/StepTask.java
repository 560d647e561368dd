/*
 * Posted by setStepIndex; redraws stepButton's icon from stepIndex and stepActive.
 */
package com.jalvilix.audio.panels;

class StepTask implements Runnable
{
	@Override
	public void run()
	{
		owner.applyStep(owner.stepIndex, owner.stepActive);
	}
	
	final ChannelPanel owner;
	
	StepTask(ChannelPanel p)
	{
		owner = p;
	}
}
