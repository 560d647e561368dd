package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Pad section button 3: selects value 3 of parameter 58; selecting it again clears it.
 */
class PanelClick11 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick11(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.togglePadSectionValue((byte) 3);
	}
}
