package com.jalvilix.audio.panel;

import android.view.View;

/**
 * The extra button selects page 1 of the selected track; selecting it again switches it off.
 */
class ExtraButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;

	ExtraButtonClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectMode((byte) 1);
	}
}
