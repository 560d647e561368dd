package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Writes the second switch (channel parameter 1) of the effect on this strip's channel.
 */
class SecondToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	SecondToggleClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.setGlobalChannelBaseParam(owner.model.channels[index], 1, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
