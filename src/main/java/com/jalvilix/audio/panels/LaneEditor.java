package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.audio.effect.Lane;

/**
 * The lane (sample layer) editor: the lane's slot and sample name, the edit mode, and which
 * buttons apply.
 */
public class LaneEditor extends BasePanel {
	public CustomButton modeButton, slotButton, nextButton, clearButton;
	public DynamicTextView nameText;
	Lane lane;
	int slot, mode;
	boolean canAdvance, hasLanes;

	private final Runnable refreshTask = new LaneEditorTask(this);

	/** Edit mode; next is enabled before the last lane, clear while the slot holds lanes. */
	public void setState(int mode, boolean canAdvance, boolean hasLanes) {
		this.mode = mode;
		this.canAdvance = canAdvance;
		this.hasLanes = hasLanes;
		modeButton.post(refreshTask);
	}

	public void setLane(Lane lane, int slot) {
		this.lane = lane;
		this.slot = slot;
		modeButton.post(refreshTask);
	}
}
