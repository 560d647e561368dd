/*
 * Runs when the song edit menu closes and clears the panel's dialog reference, so showSongEditMenu
 * can build a new menu next time.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DialogDismissListener7 implements DialogInterface.OnDismissListener {

	final SongEditPanelBase panel;
	DialogDismissListener7(SongEditPanelBase panel) {this.panel = panel;}

	@Override
	public void onDismiss(DialogInterface dialog) {
		panel.dialog = null;			
	}
}
