package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A click on the header's level label writes the bar's value again through its listener.
 */
class HeaderLevelClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;
	final int slotIdx;
	final int posIdx;

	HeaderLevelClickListener(MixerPanel owner, VerticalSeekBar bar, int slotIdx, int posIdx) {
		this.owner = owner;
		this.bar = bar;
		this.slotIdx = slotIdx;
		this.posIdx = posIdx;
	}

	@Override
	public void onClick(View v) {
		bar.getSeekListener().onValueChanged(bar, bar.getValue(), true);
	}
}
