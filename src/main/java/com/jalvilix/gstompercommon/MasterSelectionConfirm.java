package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * The second OK of a master mixer page list: the menu closes, each chosen row is applied, and
 * the session redraws after each one.
 */
class MasterSelectionConfirm implements DialogInterface.OnClickListener {
	final MasterSelectionOk parent;
	final int[] rows;

	MasterSelectionConfirm(MasterSelectionOk parent, int[] rows) {
		this.parent = parent;
		this.rows = rows;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.owner.dismissMenuDialog();
		for (int i = 0; i < rows.length; i++) {
			parent.apply(rows[i]);
			parent.owner.controller.refresh();
		}
	}
}
