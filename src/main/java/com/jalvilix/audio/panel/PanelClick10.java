package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Pad section button 2: selects value 2 of parameter 58; selecting it again clears it.
 */
class PanelClick10 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick10(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.togglePadSectionValue((byte) 2);
	}
}
