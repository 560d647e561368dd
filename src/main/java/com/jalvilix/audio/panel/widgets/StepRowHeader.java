package com.jalvilix.audio.panel.widgets;

import android.widget.TextView;

import com.jalvilix.audio.effect.Track;
import com.jalvilix.audio.panels.BasePanel;

/**
 * The head of a step row: how many of the row's steps are on.
 */
public class StepRowHeader extends BasePanel {
	public TextView label;
	int armedCount;

	private final Runnable refreshTask = new StepRowHeaderTask(this);

	/** Takes the row's steps and shows how many of them are armed. */
	public void bind(Track[] steps) {
		int count = 0;
		for (Track step : steps) {
			if (step.armed) {
				count++;
			}
		}
		armedCount = count;
		label.post(refreshTask);
	}
}
