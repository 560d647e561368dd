/*
 * setValue stores the number and posts the toggle's task, which checks it for any nonzero value
 * and unchecks it for 0.
 */
package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * A toggle that shows an on/off value.
 */
public class ValueToggle extends BasePanel {
	public CustomToggleButton toggle;
	public boolean checkedState, enabled;
	public int value;

	private final Runnable refreshTask = new ValueToggleTask(this);

	public void setValue(int value) {
		this.value = value;
		toggle.post(refreshTask);
	}
}
