package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * The bank row's menu button opens the page menu.
 */
class BankClick implements View.OnClickListener {
	final MasterMixerPage owner;

	BankClick(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showMenuDialog();
	}
}
