package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Pad section button 7: selects value 7 of parameter 58; selecting it again clears it.
 */
class PanelClick16 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick16(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.togglePadSectionValue((byte) 7);
	}
}
