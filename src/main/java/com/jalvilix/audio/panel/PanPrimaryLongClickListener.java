package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the primary button switches the selected track's first flag.
 */
class PanPrimaryLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	PanPrimaryLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.toggleInput(owner.selectedTrack);
		return true;
	}
}
