/*
 * Only user moves write. The progress is shifted down by 100 before the byte cast, and 109 is
 * passed as the last argument to setChannelValue.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.SeekBarChangeAdapter;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;

/**
 * The pitch bar: 0..200 is a bipolar value -100..100, written to value 61 of owner.currentChannel.
 */
class SeekListener61 extends SeekBarChangeAdapter {
	final MixerPanel owner;
	final HorizontalSeekBar bar;

	SeekListener61(MixerPanel owner, HorizontalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onProgressChanged(HorizontalSeekBar bar, int progress, boolean fromUser) {
		// Example: progress 0 gives -100, 100 gives 0 and 200 gives 100.
		if (fromUser) owner.setChannelValue(owner.currentChannel, 61, (byte) (progress - 100), false, 109);
	}
}
