package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * The master panel's info view asks to confirm the master value.
 */
class MasterInfo implements View.OnClickListener {
	final MasterMixerPage owner;

	MasterInfo(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.createConfirmDialog().show();
	}
}
