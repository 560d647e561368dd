/*
 * Button handler for the "no file selected" alert. It invokes the retryAction that its
 * SampleLoadCallback was built with.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener {

	final SampleLoadCallback callbackOwner;

	ReloadClickListener(final SampleLoadCallback owner) {
		callbackOwner = owner;
	}

	@Override public void onClick(final DialogInterface dialog, final int which) {
		callbackOwner.retryAction.invoke();
	}
}
