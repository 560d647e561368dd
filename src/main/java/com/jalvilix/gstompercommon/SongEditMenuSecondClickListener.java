/*
 * Handles the menu row shown while the song holds 1 to 998 entries: it inserts a song entry
 * through the controller, then closes the dialog.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SongEditMenuSecondClickListener implements View.OnClickListener {

	final SongEditPanelBase panel;
	SongEditMenuSecondClickListener(SongEditPanelBase panel) {this.panel = panel;}

	@Override
	public void onClick(View control) {
		panel.controller.insertSongEntry();
		panel.dialog.dismiss();
	}
}
