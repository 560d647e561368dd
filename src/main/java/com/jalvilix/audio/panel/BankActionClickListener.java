package com.jalvilix.audio.panel;

import android.view.View;

/**
 * The FX page's all-off button bypasses the effects of its three strips.
 */
class BankActionClickListener implements View.OnClickListener {
	final MixerPanel owner;

	BankActionClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < owner.model.channels.length; i++)
			owner.setGlobalChannelParam(owner.model.channels[i], 2, (byte) 1, true, -1);
		owner.refreshChannelState();
	}
}
