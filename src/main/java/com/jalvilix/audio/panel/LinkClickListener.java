package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Switches which value each thumb of the range bar shows (swapRange) and redraws the bar.
 */
class LinkClickListener implements View.OnClickListener {
	final MixerPanel owner;

	LinkClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.swapRange = ((CompoundButton) v).isChecked();
		owner.arpeggioController.setSwapped(owner.swapRange);
		owner.refreshSeekBars();
	}
}
