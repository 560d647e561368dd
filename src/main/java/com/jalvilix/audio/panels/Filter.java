package com.jalvilix.audio.panels;

import android.view.View;

/**
 * A parameter button of the step row; its view is marked while its step is the playing one.
 */
public class Filter
{
	public View view;
	boolean armed;

	private Runnable markTask = new FilterMarkTask(this);

	public void arm()
	{
		armed = true;
		view.post(markTask);
	}

	public void release()
	{
		armed = false;
		view.post(markTask);
	}
}
