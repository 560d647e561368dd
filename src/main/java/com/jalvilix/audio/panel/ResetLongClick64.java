/*
 * A long press sets the bar to progress 63 and passes 63 to its change listener with fromUser
 * true, so the change counts as a user edit. It then refreshes the controls.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.HorizontalSeekBar;

/**
 * A long press centres the bar (value 0) through its listener.
 */
class ResetLongClick64 implements View.OnLongClickListener {
	final MixerPanel owner;
	final HorizontalSeekBar bar;

	ResetLongClick64(MixerPanel owner, HorizontalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public boolean onLongClick(View v) {
		// The position is set before the listener runs.
		bar.setProgress(63);
		bar.getChangeListener().onProgressChanged(bar, 63, true);
		owner.refreshControls(false);
		return true;
	}
}
