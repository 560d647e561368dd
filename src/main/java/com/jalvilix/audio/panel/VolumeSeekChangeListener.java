package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * The tempo slider (0..9790, see MixerPanel.fromStoredValue): a drag sets the tempo and shows it;
 * the tempo is sent on when the drag ends.
 */
class VolumeSeekChangeListener extends VerticalSeekBarListener {
	final MixerPanel owner;

	VolumeSeekChangeListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int progress, boolean fromUser) {
		if (!fromUser) return;
		owner.setValueAndSync(progress, false, false);
		owner.updateLevelDisplays(false, true);
	}

	@Override
	public void onStopTrackingTouch(VerticalSeekBar bar) {
		owner.syncTempo(true, true);
	}
}
