/*
 * Handler for a dialog's declining button: it closes the dialog it is given and leaves the owning
 * panel untouched.
 */
package com.jalvilix.audio.panel;

import android.content.DialogInterface;

/**
 * Declined: the dialog closes and nothing changes.
 */
class ConfirmNegativeClick implements DialogInterface.OnClickListener {
	final MixerPanel owner;

	ConfirmNegativeClick(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
