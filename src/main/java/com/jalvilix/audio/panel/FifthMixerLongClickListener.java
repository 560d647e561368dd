package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A long press resets the fifth mixer slider to 0 through its own listener.
 */
class FifthMixerLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	FifthMixerLongClickListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public boolean onLongClick(View v) {
		bar.getSeekListener().onValueChanged(bar, 0, true);
		bar.setValue(0);
		owner.refreshControls(false);
		return true;
	}
}
