package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.SeekBarChangeAdapter;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;

/**
 * The tempo slider (0..9790, see MixerPanel.fromStoredValue): a drag sets the tempo and shows it;
 * the tempo is sent on when the drag ends.
 */
class VolumeSeekChangeListener extends SeekBarChangeAdapter {
	final MixerPanel owner;

	VolumeSeekChangeListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(HorizontalSeekBar bar, int progress, boolean fromUser) {
		if (!fromUser) return;
		owner.setValueAndSync(progress, false, false);
		owner.updateLevelDisplays(false, true);
	}

	@Override
	public void onStopTrackingTouch(HorizontalSeekBar bar) {
		owner.syncTempo(true, true);
	}
}
