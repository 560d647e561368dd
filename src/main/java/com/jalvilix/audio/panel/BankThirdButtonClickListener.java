package com.jalvilix.audio.panel;

import android.view.View;

/**
 * The FX chain button steps the chain (the set's parameter 0) through off, FX1-2, FX2-3 and
 * FX1-2-3.
 */
class BankThirdButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;

	BankThirdButtonClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		final byte chain = (byte) ((owner.model.getParam(0) + 1) % 4);
		owner.model.setParam(0, chain);
		// FX1 feeds FX2 in chains 12 and 123, FX2 feeds FX3 in chains 23 and 123
		owner.model.channels[0].mixer.chained = chain == 1 || chain == 3;
		owner.model.channels[1].mixer.chained = chain >= 2;
		owner.refreshMain();
	}
}
