package com.jalvilix.audio.panel.views;

import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.audio.panels.BasePanel;

/**
 * The parameter sequencer's state, always present: its page length (one row of 16 steps, what a
 * page shift of the parts moves by), its accent flag and the toggle that shows it once bound.
 */
public class ParSeqView extends BasePanel {
	public CustomToggleButton accentToggle;
	public int pageLength = 16;
	public boolean accentEnabled;

	private final Runnable refreshTask = new ParSeqViewTask(this);

	public void setAccentEnabled(boolean accentEnabled) {
		this.accentEnabled = accentEnabled;
		if (accentToggle != null)
			accentToggle.post(refreshTask);
	}
}
