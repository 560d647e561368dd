/*
 * Keeps an effect slot header's state in fields and shows it through one shared runnable posted to
 * the level bar, so the widgets change on the UI thread. Each setter stores its value before
 * posting, and the task reads all three flags, so a burst of calls ends showing the latest state.
 */
package com.jalvilix.audio.panel.views;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.audio.panels.BasePanel;
import com.jalvilix.audio.panels.StereoMeter;

/**
 * Header of an effect slot row: module and enable toggles, level bar with its label, and the output
 * meter.
 */
public class EffectHeader extends BasePanel {
	public CustomToggleButton enableToggle, moduleToggle;
	public VerticalSeekBar levelBar;
	public CustomButton levelLabel;
	public StereoMeter meter;
	public int slotIndex, trackIndex;
	public boolean enabledState, moduleActive, sourceAvailable;

	/**
	 * One instance is reused; posting it twice just queues two runs that each show the fields as
	 * they are then.
	 */
	private final Runnable refreshTask = new EffectHeaderTask(this);

	public void setModuleActive(boolean moduleActive) {
		this.moduleActive = moduleActive;
		levelBar.post(refreshTask);
	}

	public void setEnabledState(boolean enabledState) {
		this.enabledState = enabledState;
		levelBar.post(refreshTask);
	}

	public void setSourceAvailable(boolean sourceAvailable) {
		this.sourceAvailable = sourceAvailable;
		levelBar.post(refreshTask);
	}
}
