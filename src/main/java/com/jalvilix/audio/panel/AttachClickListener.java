/*
 * On a tap, calls the owner's enableEffectSection when the toggle is now checked and
 * disableEffectSection when it is not; the stored panel is never touched.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Attaches the effect section to the selected patch or detaches it.
 */
class AttachClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	AttachClickListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// isChecked already holds the state this tap produced.
		if (((CompoundButton) v).isChecked()) {
			owner.enableEffectSection();
		} else {
			owner.disableEffectSection();
		}
	}
}
