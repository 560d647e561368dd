/*
 * A menu entry that closes the menu, then builds and shows the sum automation list.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Menu: the sum automation list.
 */
class MenuPan implements View.OnClickListener {
	final MasterMixerPage owner;

	MenuPan(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissMenuDialog();
		// The dialog is built on each tap rather than reused.
		owner.createSumAutomationDialog().show();
	}
}
