package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Pad section button 6: selects value 6 of parameter 58; selecting it again clears it.
 */
class PanelClick14 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick14(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.togglePadSectionValue((byte) 6);
	}
}
