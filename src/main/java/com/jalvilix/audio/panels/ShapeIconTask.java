/*
 * Posted by setShapeMode; shows shapeIconOn on shapeButton only when shapeMode equals 1, and
 * shapeIconOff otherwise.
 */
package com.jalvilix.audio.panels;

class ShapeIconTask implements Runnable
{
	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.shapeButton, owner.shapeMode==1 ? owner.shapeIconOn : owner.shapeIconOff);
	}
	
	final ChannelPanel owner;
	
	ShapeIconTask(ChannelPanel p)
	{
		owner = p;
	}
}
