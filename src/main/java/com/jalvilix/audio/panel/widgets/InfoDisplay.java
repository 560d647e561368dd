/*
 * Stores a project's name and detail, then posts one task through the name view that writes both
 * texts on that view's thread.
 */
package com.jalvilix.audio.panel.widgets;

import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.audio.panels.BasePanel;

/**
 * Shows the current project's name and detail.
 */
public class InfoDisplay extends BasePanel {
	public DynamicTextView nameText, detailText;
	public String name, detail;

	private final Runnable refreshTask = new InfoDisplayTask(this);

	public void show(String name, String detail) {
		this.name = name; this.detail = detail;
		// Only the name view is posted to; the task still writes both views.
		nameText.post(refreshTask);
	}
}
