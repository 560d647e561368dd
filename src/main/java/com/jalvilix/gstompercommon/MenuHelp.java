/*
 * A menu entry that replaces the open menu with the master overview.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Menu: the master overview.
 */
class MenuHelp implements View.OnClickListener {
	final MasterMixerPage owner;

	MenuHelp(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The menu closes first so only the overview is left open.
		owner.dismissMenuDialog();
		owner.showHelpDialog();
	}
}
