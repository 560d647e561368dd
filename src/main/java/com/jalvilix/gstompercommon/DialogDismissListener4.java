/*
 * Click handler that closes the dialog passed in at construction whenever its view is clicked.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener4 implements View.OnClickListener {

	final ActivityPage owner;
	final Dialog dialog;
	
	DialogDismissListener4(ActivityPage owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		dialog.dismiss();
	}

}
