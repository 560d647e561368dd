/*
 * Only user moves write. The progress is shifted down by 63 so the bar's centre stores 0, and 112
 * is passed as the last argument.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.SeekBarChangeAdapter;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;

/**
 * The spread bar: 0..126 is a bipolar value -63..63, written to value 64 of owner.currentChannel.
 */
class SeekListener64 extends SeekBarChangeAdapter {
	final MixerPanel owner;
	final HorizontalSeekBar bar;

	SeekListener64(MixerPanel owner, HorizontalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onProgressChanged(HorizontalSeekBar bar, int progress, boolean fromUser) {
		// Example: progress 0 gives -63, 63 gives 0 and 126 gives 63.
		if (fromUser) owner.setChannelValue(owner.currentChannel, 64, (byte) (progress - 63), false, 112);
	}
}
