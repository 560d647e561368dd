/*
 * Posted by setRecording on a change; copies recordState onto recordToggle's checked state.
 */
package com.jalvilix.audio.panels;

class RecordCheckTask implements Runnable
{
	@Override
	public void run()
	{
		owner.recordToggle.setChecked(owner.recordState);
	}
	
	final ChannelPanel owner;
	
	RecordCheckTask(ChannelPanel p)
	{
		owner = p;
	}
}
