package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Latches the effect: parameter 37 of the current channel, 1 when checked.
 */
class ActiveClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 panel;

	ActiveClickListener(MixerPanel owner, ControlPanel2 panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		final boolean on = ((CompoundButton) v).isChecked();
		// The toggle's checked state is sent as 1 or 0 to parameter 37 of the owner's current
		// channel, with -1 as the last argument.
		owner.setChannelParam(owner.currentChannel, 37, (byte) (on ? 1 : 0), -1);
		// Called only after the parameter write, so the panel shows the latch once the channel
		// value is set.
		panel.setEffectLatched(on);
	}
}
