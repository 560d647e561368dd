package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.jalvilix.android.common.view.CustomButton;

/**
 * One cell of a note row: a press button that shows whether the step is on, its text and its light.
 */
public class NoteCellControls extends BasePanel {
	public CustomButton button;
	public boolean available, shaded, on, highlighted;
	public String text;

	private final Runnable refreshTask = new NoteCellControlsTask(this);

	/**
	 * As the note grid screen fills the cell: its images in pairs for plain and
	 * shaded (alternate beat) columns: on (a set step), background (an empty step) and highlight
	 * (the pressed step); alt is the unavailable cell's image.
	 */
	public Drawable onDrawable, offDrawable, bgDrawable, bgSelDrawable, hiDrawable, hiSelDrawable, altDrawable;
	/** The cell's skin by state, made by apply from the six images. */
	Drawable stateDrawable;

	/**
	 * Makes the cell's skin from the six images: pressed shows the highlight, checked (on) the on
	 * image, else the background; activated (shaded) picks the second of each pair.
	 */
	public void apply() {
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_activated }, hiSelDrawable);
		d.addState(new int[] { android.R.attr.state_pressed }, hiDrawable);
		d.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_activated }, offDrawable);
		d.addState(new int[] { android.R.attr.state_checked }, onDrawable);
		d.addState(new int[] { android.R.attr.state_activated }, bgSelDrawable);
		d.addState(new int[] {}, bgDrawable);
		stateDrawable = d;
	}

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
