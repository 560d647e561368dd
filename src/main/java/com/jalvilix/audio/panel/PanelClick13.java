package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Pad section button 5: selects value 5 of parameter 58; selecting it again clears it.
 */
class PanelClick13 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick13(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.togglePadSectionValue((byte) 5);
	}
}
