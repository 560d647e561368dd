package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The envelope's sync toggle syncs the envelope to the tempo.
 */
class SyncClickListener implements View.OnClickListener {
	final MixerPanel owner;

	SyncClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.syncFlag = ((CompoundButton) v).isChecked();
		owner.refreshAllSliders();
	}
}
