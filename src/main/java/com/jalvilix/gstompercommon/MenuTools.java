/*
 * A menu entry that closes the menu, then builds and shows the sum bypass list.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Menu: the sum bypass list.
 */
class MenuTools implements View.OnClickListener {
	final MasterMixerPage owner;

	MenuTools(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissMenuDialog();
		// A new dialog is built each time this entry is tapped.
		owner.createSumBypassDialog().show();
	}
}
