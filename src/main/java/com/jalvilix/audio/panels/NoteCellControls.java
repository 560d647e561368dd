package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;

/**
 * One cell of a note row: a press button that shows whether the step is on, its text and its light.
 */
public class NoteCellControls extends BasePanel {
	public CustomButton button;
	public boolean available, shaded, on, highlighted;
	public String text;

	private final Runnable refreshTask = new NoteCellControlsTask(this);

	public void setAvailable(boolean available) {
		this.available = available;
		button.post(refreshTask);
	}

	public void setShaded(boolean shaded) {
		this.shaded = shaded;
		button.post(refreshTask);
	}

	public void setState(boolean on, String text, boolean highlighted) {
		this.on = on; this.text = text; this.highlighted = highlighted;
		button.post(refreshTask);
	}
}
