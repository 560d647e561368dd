/*
 * Dialog callback that refreshes the owning sample editor once the dialog reports it is done.
 */
package com.jalvilix.gstompercommon;

class OwnerRefreshCallback implements DialogCallback {
	final SampleEditor owner;

	OwnerRefreshCallback(SampleEditor owner) {
		this.owner = owner;
	}

	@Override
	public void onDone() {
		owner.refresh();
	}
}
