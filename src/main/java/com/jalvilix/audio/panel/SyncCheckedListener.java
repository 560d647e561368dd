/*
 * Copies every checked-state change of the envelope's sync toggle into the Envelope's syncChecked
 * field, whether the user or code changed it; no parameter or owner state is written.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.Envelope;

/**
 * Only records the checked state of the envelope's sync toggle.
 */
class SyncCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final Envelope envelope;

	SyncCheckedListener(MixerPanel owner, Envelope envelope) {
		this.owner = owner;
		this.envelope = envelope;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		envelope.syncChecked = checked;
	}
}
