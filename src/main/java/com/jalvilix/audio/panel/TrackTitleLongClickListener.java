package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.panels.Pad;

/**
 * A long press on the strip title sets the level back to 100 through the fader's listener.
 */
class TrackTitleLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final int index;
	final Pad pad;
	final VerticalSeekBar slider;

	TrackTitleLongClickListener(MixerPanel owner, int index, Pad pad, VerticalSeekBar slider) {
		this.owner = owner;
		this.index = index;
		this.pad = pad;
		this.slider = slider;
	}

	@Override
	public boolean onLongClick(View v) {
		slider.setValue(200);
		slider.getSeekListener().onValueChanged(slider, 200, true);
		owner.refreshStrip(index);
		return true;
	}
}
