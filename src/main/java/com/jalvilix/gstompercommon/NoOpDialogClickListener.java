/*
 * Dialog button listener with an empty body; a click runs no action of its own.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class NoOpDialogClickListener
		implements DialogInterface.OnClickListener {
	final GlobalSettingsActivity host;
	NoOpDialogClickListener(GlobalSettingsActivity host) {
		this.host = host;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {}
}
