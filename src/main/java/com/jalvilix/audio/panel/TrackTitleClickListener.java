package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A click on the strip title only shows the level as a hint; nothing is written.
 */
class TrackTitleClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;
	final VerticalSeekBar slider;

	TrackTitleClickListener(MixerPanel owner, int index, VerticalSeekBar slider) {
		this.owner = owner;
		this.index = index;
		this.slider = slider;
	}

	@Override
	public void onClick(View v) {
		slider.showHint(String.valueOf(slider.getValue() / 2));
	}
}
