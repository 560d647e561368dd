/*
 * A menu entry that replaces the open menu with the sum effects overview.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Menu: the sum effects overview.
 */
class MenuInfo implements View.OnClickListener {
	final MasterMixerPage owner;

	MenuInfo(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Closing the menu first leaves only the overview showing.
		owner.dismissMenuDialog();
		owner.showInfoDialog();
	}
}
