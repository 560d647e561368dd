package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A long press resets the master volume to 0 (slider centre) through the slider's own listener.
 */
class MasterVolumeLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	MasterVolumeLongClickListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public boolean onLongClick(View v) {
		bar.getSeekListener().onValueChanged(bar, 100, true);
		bar.setValue(100);
		owner.refreshMainStrip();
		return true;
	}
}
