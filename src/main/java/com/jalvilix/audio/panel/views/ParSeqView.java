package com.jalvilix.audio.panel.views;

import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.audio.panels.BasePanel;

/**
 * The parameter sequencer view: page length and accent toggle.
 */
public class ParSeqView extends BasePanel {
	public CustomToggleButton accentToggle;
	public int pageLength;
	public boolean accentEnabled;

	private final Runnable refreshTask = new ParSeqViewTask(this);

	public void setAccentEnabled(boolean accentEnabled) {
		this.accentEnabled = accentEnabled;
		accentToggle.post(refreshTask);
	}
}
