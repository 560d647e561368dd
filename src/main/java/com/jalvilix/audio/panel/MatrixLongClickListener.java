package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the matrix header shows the next matrix page (lastOctave).
 */
class MatrixLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	MatrixLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.setOctaveIndex(owner.nextOctaveIndex());
		return true;
	}
}
