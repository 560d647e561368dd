package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.ui.style.TrackStyle;

/**
 * A lane's buttons: name and active light on the main button, access level on the access button.
 */
public class ActionButton extends BasePanel {
	public CustomButton mainButton, optionButton, selectButton, sideButton, accessButton;
	public String laneName;
	public int laneState, accessLevel;
	public boolean laneActive, enabled, selected;
	public int color, activity;

	private final Runnable refreshTask = new ActionButtonTask(this);
	private final Runnable stateTask = new ActionButtonStateTask(this);

	public void setLaneState(String laneName, int laneState, boolean laneActive) {
		this.laneName = laneName;
		this.laneState = laneState;
		this.laneActive = laneActive;
		mainButton.post(refreshTask);
	}

	/** A patch row: enabled state, colour and selection. */
	public void setState(boolean enabled, int color, boolean selected) {
		this.enabled = enabled;
		this.color = color;
		this.selected = selected;
		mainButton.post(stateTask);
	}

	/** A patch's button: its name, its style's colour and whether it is the selected track. */
	public void update(String laneName, TrackStyle style, boolean selected) {
		this.laneName = laneName;
		this.color = style.color;
		this.selected = selected;
		mainButton.post(refreshTask);
		mainButton.post(stateTask);
	}

	/** The patch's track colour, tinting the main button. */
	public void setStepColor(int color) {
		this.color = color;
		mainButton.post(stateTask);
	}

	/** The patch's activity state, as the main button's skin level. */
	public void setActivity(int activity) {
		this.activity = activity;
		mainButton.post(stateTask);
	}

	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
		mainButton.post(refreshTask);
	}

	private Runnable flashTask;

	/** Lights the main button for a moment, on a played step. */
	public void flash() {
		if (flashTask == null) flashTask = new FlashTask(mainButton);
		mainButton.post(flashTask);
	}

	private Runnable releaseTask;

	/** Lets go of the main button now, e.g. at the half step after a played one. */
	public void onRelease() {
		if (releaseTask == null) releaseTask = new PressReleaseTask(mainButton);
		mainButton.post(releaseTask);
	}

	/** Runs the main button's click, as a tap on it would. */
	public void trigger() {
		mainButton.performClick();
	}
}
