package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the FX chain button opens the FX chain dialog of the page showing it (the
 * master view's handler, message 2).
 */
class BankThirdButtonLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	BankThirdButtonLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.accentRow.handler.sendEmptyMessage(2);
		return true;
	}
}
