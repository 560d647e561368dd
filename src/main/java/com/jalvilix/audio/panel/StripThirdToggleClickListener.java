package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the third switch (channel parameter 2) of the effect on this strip's channel.
 */
class StripThirdToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	StripThirdToggleClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.setGlobalChannelBaseParam(owner.model.channels[index], 2, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
