/*
 * Puts one strip back on its first parameter pair. A click calls showPair(false), which records
 * the choice for this strip index in channelFlagsB and sets the strip's swap mode. It then
 * refreshes the panel's channels and state, the strip's two sliders and its pad.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.panels.ChannelFlags;

/**
 * The strip's primary button: its sliders (or pad) show the effect's first parameter pair
 * (parameters 0 and 1) again.
 */
class PreviousButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;
	final ChannelFlags strip;
	final VerticalSeekBar sliderA;
	final VerticalSeekBar sliderB;
	final XyPad xyPad;

	PreviousButtonClickListener(MixerPanel owner, int index, ChannelFlags strip, VerticalSeekBar sliderA, VerticalSeekBar sliderB, XyPad xyPad) {
		this.owner = owner;
		this.index = index;
		this.strip = strip;
		this.sliderA = sliderA;
		this.sliderB = sliderB;
		this.xyPad = xyPad;
	}

	@Override
	public void onClick(View v) {
		showPair(false);
	}

	/**
	 * second selects the other pair. The flag and swap mode (1 or 0) are written before the
	 * refreshes, so every refresh reads the new choice.
	 */
	void showPair(boolean second) {
		owner.channelFlagsB[index] = second;
		strip.setSwapMode(second ? 1 : 0);
		owner.refreshChannels();
		owner.refreshChannelState();
		sliderA.refresh();
		sliderB.refresh();
		xyPad.refresh();
	}
}
