package com.jalvilix.audio.panel.view;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.panels.BasePanel;

/**
 * One slot button of a wheel panel.
 */
public class EnvelopeSlot extends BasePanel {
	public CustomButton button;
}
