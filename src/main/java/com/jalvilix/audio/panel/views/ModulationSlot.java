package com.jalvilix.audio.panel.views;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.panels.BasePanel;

/**
 * One modulation slot: its knob.
 */
public class ModulationSlot extends BasePanel {
	public VerticalSeekBar knob;
}
