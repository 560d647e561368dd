package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Menu: the sum and master parameter list.
 */
class MenuStop implements View.OnClickListener {
	final MasterMixerPage owner;

	MenuStop(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissMenuDialog();
		owner.showSumListDialog();
	}
}
