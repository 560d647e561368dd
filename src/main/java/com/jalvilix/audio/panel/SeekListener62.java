/*
 * Works like the pan and envelope listeners: it reacts only to user moves, writes the byte value
 * with 110 as the last argument and syncs through owner.updateSliderView. Unlike them, it labels
 * the slider through the patch host's formatLevel.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

/**
 * Writes the level slider to value 62 of owner.currentChannel and shows it on the slider.
 */
class SeekListener62 extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar slider;

	SeekListener62(MixerPanel owner, VerticalSeekBar slider) {
		this.owner = owner;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		final byte v = (byte) value;
		final GridPatch patch = owner.currentPatch();
		owner.setChannelValue(owner.currentChannel, 62, v, false, 110);
		// The cast requires patch.host to be a ParamTable; any other host type throws
		// ClassCastException.
		slider.setValueText(((ParamTable) patch.host).formatLevel(v));
		owner.updateSliderView(patch, 62, v, bar);
	}
}
