package com.jalvilix.audio.panels;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;

/**
 * The send panel: meter, level bar and state button (level, bypassed or muted), with its send
 * lights.
 */
public class SendLevels extends BasePanel {
	public StereoMeter meter;
	public VerticalSeekBar levelBar;
	public CustomButton stateButton;
	public int target, position, state, source;
	public float value;
	public boolean active;
	/** Mode lights, one bit each; the skin's level-list on levelBar shows them. */
	public int flags;

	private final Runnable refreshTask = new SendLevelsTask(this);

	/** The send source, numbered from 1 on the state button. */
	public void setSource(int source) {
		this.source = source;
		stateButton.post(refreshTask);
	}

	public void refresh(int position) {
		this.position = position;
		stateButton.post(refreshTask);
	}

	public void setValue(float value) {
		this.value = value;
		stateButton.post(refreshTask);
	}

	/** Shows the level again (state 0); the state button is enabled while active. */
	public void setActive(boolean active) {
		this.active = active;
		state = 0;
		stateButton.post(refreshTask);
	}

	/** State 0..2: level, bypassed, muted. */
	public void showBypassed() {
		state = 1;
		stateButton.post(refreshTask);
	}

	public void showMuted() {
		state = 2;
		stateButton.post(refreshTask);
	}

	public void setChained(boolean on) {
		flags = on ? flags | 1 : flags & ~1;
		stateButton.post(refreshTask);
	}

	public void setSendEnabled(boolean on) {
		flags = on ? flags | 2 : flags & ~2;
		stateButton.post(refreshTask);
	}

	public void setSendActive(boolean on) {
		flags = on ? flags | 4 : flags & ~4;
		stateButton.post(refreshTask);
	}
}
