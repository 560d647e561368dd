/*
 * A menu entry that replaces the open menu with the master settings menu.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Menu: the master settings menu.
 */
class MenuSettings implements View.OnClickListener {
	final MasterMixerPage owner;

	MenuSettings(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Dismissing first keeps the two menus from being open together.
		owner.dismissMenuDialog();
		owner.showSettingsDialog();
	}
}
