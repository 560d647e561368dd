/*
 * Keeps a step pad's display state in fields. Each setter stores its part and posts the same task,
 * which calls show() on the UI thread to apply the whole state at once. showKey and showStep
 * switch between key mode and step mode and hide the value bar. The three value setters only
 * change the number.
 */
package com.jalvilix.audio.panel.widgets;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.panels.BasePanel;

/**
 * A step pad of the sequencer: the pad button and a value bar (velocity, length or offset).
 */
public class StepPad extends BasePanel {
	public CustomButton button;
	public VerticalSeekBar bar;
	public boolean keyMode, root, keyOn, enabled, accent, on, currentScene, shaded, stepEnabled, valueVisible;
	public int octave, value;

	private final Runnable refreshTask = new StepPadTask(this);

	public void showKey(boolean root, boolean keyOn, int octave) {
		keyMode = true; valueVisible = false; this.root = root; this.keyOn = keyOn; this.octave = octave;
		button.post(refreshTask);
	}

	public void showVelocity(int value) {
		this.value = value;
		button.post(refreshTask);
	}

	public void showLength(int value) {
		this.value = value;
		button.post(refreshTask);
	}

	public void showOffset(int value) {
		this.value = value;
		button.post(refreshTask);
	}

	public void showStep(boolean enabled, boolean accent, boolean on, boolean currentScene) {
		keyMode = false; valueVisible = false; this.enabled = enabled; this.accent = accent; this.on = on; this.currentScene = currentScene;
		button.post(refreshTask);
	}

	public void setShaded(boolean shaded) {
		this.shaded = shaded;
		button.post(refreshTask);
	}

	public void setStepEnabled(boolean stepEnabled) {
		this.stepEnabled = stepEnabled;
		button.post(refreshTask);
	}

	public void setValueVisible(boolean valueVisible) {
		this.valueVisible = valueVisible;
		button.post(refreshTask);
	}

	/** Shows the stored state; runs on the UI thread. */
	public void show() {
		// Only a root key shows its octave; every other case clears the text.
		button.setText(keyMode && root ? String.valueOf(octave) : "");
		button.setChecked(keyOn);
		bar.setValue(value);
		bar.setVisibility(valueVisible ? View.VISIBLE : View.INVISIBLE);
		// In step mode the checked state is first set from keyOn, then replaced by enabled; in key
		// mode keyOn stands.
		if (!keyMode) button.setChecked(enabled);
		button.setHighlighted(on);
		// Accent adds 1 and current scene adds 2, so an accented step in the current scene shows
		// level 3.
		BasePanel.setLevel(button, (accent ? 1 : 0) + (currentScene ? 2 : 0));
		button.setActivated(shaded);
		button.setEnabled(stepEnabled);
	}

	/** A step outside the current scene. */
	public void showStep(boolean enabled, boolean accent, boolean on) {
		showStep(enabled, accent, on, false);
	}
}
