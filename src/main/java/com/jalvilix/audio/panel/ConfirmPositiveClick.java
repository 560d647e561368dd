package com.jalvilix.audio.panel;

import android.content.DialogInterface;

import com.jalvilix.audio.effect.GridPatch;

/**
 * Confirmed: the voices (modulation lanes) of parameter masterId are removed from the track and the
 * selection is reset.
 */
class ConfirmPositiveClick implements DialogInterface.OnClickListener {
	final MixerPanel owner;
	final GridPatch track;
	final int masterId;

	ConfirmPositiveClick(MixerPanel owner, GridPatch track, int masterId) {
		this.owner = owner;
		this.track = track;
		this.masterId = masterId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		track.clearVoices(masterId);
		owner.resetSelection();
	}
}
