/*
 * Posted by setSliderEnabled; enables or disables cutoffSlider to match sliderEnabled when it
 * runs.
 */
package com.jalvilix.audio.panels;

class SliderEnableTask implements Runnable
{
	@Override
	public void run()
	{
		owner.cutoffSlider.setEnabled(owner.sliderEnabled);
	}
	
	final ChannelPanel owner;
	
	SliderEnableTask(ChannelPanel p)
	{
		owner = p;
	}
}
