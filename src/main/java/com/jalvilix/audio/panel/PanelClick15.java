package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Pad section button 8: selects value 8 of parameter 58; selecting it again clears it.
 */
class PanelClick15 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick15(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.togglePadSectionValue((byte) 8);
	}
}
