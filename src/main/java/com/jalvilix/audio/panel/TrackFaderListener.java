package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * Strip fader of a track: the 0..200 fader writes level 27 (0..100) of track index. While the
 * volume
 * faders are linked, a drag scales the other channels through the linked volume controller, and a
 * move it refuses writes nothing.
 */
class TrackFaderListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final int index;
	final VerticalSeekBar slider;
	boolean linkedMove;

	TrackFaderListener(MixerPanel owner, int index, VerticalSeekBar slider) {
		this.owner = owner;
		this.index = index;
		this.slider = slider;
	}

	@Override
	public void onStartTrackingTouch(VerticalSeekBar bar) {
		linkedMove = owner.linkVolumeFaders && owner.linkedVolume.startLinkedMove(bar, owner.model.parts[index], index, 27);
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		final byte level = (byte) (value / 2);
		if (owner.linkVolumeFaders) {
			if (!linkedMove) return;
			linkedMove = owner.linkedVolume.moveLinkedFaders(bar, owner.model.parts[index], index, 27, level);
			if (!linkedMove) return;
		}
		owner.setTrackParam(index, 27, level, false, -1);
		slider.showHint(String.valueOf(level));
	}

	@Override
	public void onStopTrackingTouch(VerticalSeekBar bar) {
		if (linkedMove) owner.linkedVolume.clearStart();
		linkedMove = false;
	}
}
