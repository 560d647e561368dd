/*
 * Attached to the panel's menu button by bindControls; each tap asks the panel to show the song
 * edit menu.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SongEditMenuOpenClickListener implements View.OnClickListener {

	final SongEditPanelBase panel;
	SongEditMenuOpenClickListener(SongEditPanelBase panel) {this.panel = panel;}

	@Override
	public void onClick(View control) {
		panel.showSongEditMenu();
	}
}
