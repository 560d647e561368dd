/*
 * Handles the menu row shown whenever the song has entries: it removes a song entry through the
 * controller, then closes the menu dialog.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SongEditMenuFourthClickListener implements View.OnClickListener {

	final SongEditPanelBase panel;
	SongEditMenuFourthClickListener(SongEditPanelBase panel) {this.panel = panel;}

	@Override
	public void onClick(View control) {
		panel.controller.removeSongEntry();
		panel.dialog.dismiss();
	}
}
