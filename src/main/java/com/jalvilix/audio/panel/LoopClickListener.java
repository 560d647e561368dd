/*
 * Toggles looping by inverting the owner's loopEnabled flag rather than reading the clicked
 * button's checked state.
 */
package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Switches pattern looping on or off.
 */
class LoopClickListener implements View.OnClickListener {
	final MixerPanel owner;

	LoopClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setLoopEnabled(!owner.loopEnabled, true);
	}
}
