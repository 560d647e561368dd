package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * A long press links or unlinks the song edit position and the play position.
 */
class LinkToggleLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	LinkToggleLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.setSongEditPlayPosLinked(!owner.songPlayPosLinked, v.getContext());
		((CustomButton) v).showHint("Song Edit~Play Pos: " + (owner.songPlayPosLinked ? "ON" : "OFF"));
		return true;
	}
}
