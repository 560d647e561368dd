/*
 * Posted by setModeBits; checks modeToggleA, B and C to match modeBitA, modeBitB and modeBitC.
 */
package com.jalvilix.audio.panels;

class ModeBitsTask implements Runnable
{
	@Override
	public void run()
	{
		owner.modeToggleA.setChecked(owner.modeBitA);
		owner.modeToggleB.setChecked(owner.modeBitB);
		owner.modeToggleC.setChecked(owner.modeBitC);
	}
	
	final ChannelPanel owner;
	
	ModeBitsTask(ChannelPanel p)
	{
		owner = p;
	}
}
