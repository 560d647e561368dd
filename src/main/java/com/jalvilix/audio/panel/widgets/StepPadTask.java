package com.jalvilix.audio.panel.widgets;

import android.view.View;

import com.jalvilix.audio.panels.BasePanel;

/**
 * Shows the state last stored by the StepPad setters.
 */
class StepPadTask implements Runnable {
	final StepPad panel;

	StepPadTask(StepPad owner) {
		panel = owner;
	}

	public void run() {
		panel.button.setText(panel.root ? String.valueOf(panel.octave) : "");
		panel.button.setChecked(panel.keyOn);
		panel.bar.setValue(panel.value);
		panel.bar.setVisibility(panel.valueVisible ? View.VISIBLE : View.INVISIBLE);
		panel.button.setChecked(panel.enabled);
		panel.button.setHighlighted(panel.on);
		BasePanel.setLevel(panel.button, (panel.accent ? 1 : 0) + (panel.currentScene ? 2 : 0));
		panel.button.setActivated(panel.shaded);
		panel.button.setEnabled(panel.stepEnabled);
	}
}
