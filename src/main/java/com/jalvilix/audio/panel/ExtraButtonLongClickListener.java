package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the extra button selects page 2; selecting it again switches it off.
 */
class ExtraButtonLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	ExtraButtonLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.selectMode((byte) 2);
		return true;
	}
}
