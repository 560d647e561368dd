package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Pad section button 1: selects value 1 of parameter 58; selecting it again clears it.
 */
class PanelClick9 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick9(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.togglePadSectionValue((byte) 1);
	}
}
