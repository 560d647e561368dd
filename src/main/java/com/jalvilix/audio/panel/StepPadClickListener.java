package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Tapping a step pad toggles its step (the accent in pad mode 2) or, in scene mode, selects the
 * scene.
 */
class StepPadClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	StepPadClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (owner.sceneMode) {
			owner.selectScene(index);
		} else if (owner.clickCount == 0 || owner.clickCount == 2) {
			owner.toggleStep(owner.getCurrentPart().grid[owner.patternIndex][index], owner.clickCount == 2);
		}
		owner.refreshStepPad(index);
	}
}
