package com.jalvilix.audio.panel.widgets;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.panels.BasePanel;

/**
 * A track button with its menu button.
 */
public class TrackButton extends BasePanel {
	public CustomButton button, menuButton;
}
