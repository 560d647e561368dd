package com.jalvilix.audio.panel;

import android.view.View;

/**
 * The bank view's action button switches master parameter 0 on or off.
 */
class BankActionClickListener implements View.OnClickListener {
	final MixerPanel owner;

	BankActionClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setMasterParam(0, (byte) (owner.model.getParam(0) == 1 ? 0 : 1), false, -1);
		owner.refreshMain();
	}
}
