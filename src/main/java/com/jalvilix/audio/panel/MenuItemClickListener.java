package com.jalvilix.audio.panel;

import android.content.DialogInterface;

/**
 * A pick in one of MixerPanel's menus: runs the item's action on the menu's track or patch.
 */
class MenuItemClickListener implements DialogInterface.OnClickListener {
	final MixerPanel owner;
	final int menu, index;

	MenuItemClickListener(MixerPanel owner, int menu, int index) {
		this.owner = owner;
		this.menu = menu;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.runMenuAction(menu, index, which);
	}
}
