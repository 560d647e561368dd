/*
 * Handles the menu row shown only when the song is empty: it adds a song entry through the
 * controller, then closes the menu dialog.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SongEditMenuFirstClickListener implements View.OnClickListener {

	final SongEditPanelBase panel;
	SongEditMenuFirstClickListener(SongEditPanelBase panel) {this.panel = panel;}

	@Override
	public void onClick(View control) {
		panel.controller.addSongEntry();
		panel.dialog.dismiss();
	}
}
