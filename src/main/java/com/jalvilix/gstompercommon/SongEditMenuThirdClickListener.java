/*
 * Handles the row shown next to the second row for 1 to 998 entries: it calls the controller's
 * addSongEntry, then closes the menu dialog.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SongEditMenuThirdClickListener implements View.OnClickListener {

	final SongEditPanelBase panel;
	SongEditMenuThirdClickListener(SongEditPanelBase panel) {this.panel = panel;}

	@Override
	public void onClick(View control) {
		panel.controller.addSongEntry();
		panel.dialog.dismiss();
	}
}
