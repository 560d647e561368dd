/*
 * Forwards the loop toggle's state to the owner's channel parameters, for whichever channel is
 * current when the click happens.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Writes the loop switch: parameter 64 of the current channel, 1 when checked.
 */
class TransportLoopClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	TransportLoopClickListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// isChecked already holds the new state when onClick runs, so a click that checks the
		// toggle writes 1 and one that clears it writes 0.
		owner.setChannelParam(owner.currentChannel, 64, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
