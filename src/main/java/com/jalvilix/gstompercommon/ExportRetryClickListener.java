/*
 * Dialog button that calls the editor's onParamChanged again, passing slot, normalize and mode as
 * index, offset and range, with push false. In ExportDialogHost this reopens the host dialog.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ExportRetryClickListener implements DialogInterface.OnClickListener {

	final SampleExportEditor owner;
	final int slot;
	final boolean normalize;
	final int mode;

	ExportRetryClickListener(final SampleExportEditor owner, final int slot, final boolean normalize, final int mode) {
		this.owner = owner;
		this.slot = slot;
		this.normalize = normalize;
		this.mode = mode;
	}

	@Override public void onClick(final DialogInterface dialog, final int which) {
		owner.onParamChanged(slot, normalize, mode, false);
	}
}
