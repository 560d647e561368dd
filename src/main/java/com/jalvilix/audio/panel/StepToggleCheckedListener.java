package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.Step;

/**
 * Mirrors the step column's enable toggle into the step's enabledState; writes nothing.
 */
class StepToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final Step step;

	StepToggleCheckedListener(MixerPanel owner, Step step) {
		this.owner = owner;
		this.step = step;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		step.enabledState = isChecked;
	}
}
