/*
 * Click handler that calls triggerNote on the owner's engine for the stored id, passing byte 127
 * and false.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class NoteTriggerClickListener implements View.OnClickListener {

	final SampleEditor owner;
	final int id;

	NoteTriggerClickListener(final SampleEditor owner, final int id) {
		this.owner = owner;
		this.id = id;
	}

	@Override public void onClick(final View v) {
		owner.engine.triggerNote(id, (byte)127, false);
	}
}
