package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Pad section button 4: selects value 4 of parameter 58; selecting it again clears it.
 */
class PanelClick12 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick12(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.togglePadSectionValue((byte) 4);
	}
}
