package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Tapping the footer's level button shows the current patch's level (parameter 3).
 */
class FooterLevelClickListener implements View.OnClickListener {
	final MixerPanel owner;

	FooterLevelClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		((CustomButton) v).showHint(ParamFormatter.format(owner.currentPatch().host.getParam(3)));
	}
}
