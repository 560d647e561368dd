package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the fourth switch (channel parameter 4) of the effect on this strip's channel.
 */
class StripFourthToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	StripFourthToggleClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.setGlobalChannelBaseParam(owner.model.channels[index], 4, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
