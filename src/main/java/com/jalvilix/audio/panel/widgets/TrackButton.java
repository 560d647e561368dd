package com.jalvilix.audio.panel.widgets;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.panels.BasePanel;

/**
 * A track button with its menu button: the track's name, its solo/mute state as the skin level
 * (0 muted, 1 playing, 2 soloed), checked while selected, lit when highlighted.
 */
public class TrackButton extends BasePanel {
	public CustomButton button, menuButton;
	boolean soloed, muted, selected, highlighted;
	String label;

	private final Runnable refreshTask = new TrackButtonTask(this);

	public void showState(boolean soloed, boolean muted, boolean selected, boolean highlighted) {
		this.soloed = soloed;
		this.muted = muted;
		this.selected = selected;
		this.highlighted = highlighted;
		button.post(refreshTask);
	}

	public void setLabel(String label) {
		this.label = label;
		button.post(refreshTask);
	}
}
