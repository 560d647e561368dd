package com.jalvilix.audio.panel.view;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.panels.BasePanel;

/**
 * One slot of a wheel panel: its button, or its knob on a modulation panel.
 */
public class EnvelopeSlot extends BasePanel {
	public CustomButton button;
	public VerticalSeekBar knob;
}
