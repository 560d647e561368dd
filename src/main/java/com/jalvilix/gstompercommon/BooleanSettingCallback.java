/*
 * Passes a file-browser filter toggle straight to the owner's engine as setFilterEnabled(checked).
 */
package com.jalvilix.gstompercommon;

class BooleanSettingCallback implements com.jalvilix.gstompercommon.filebrowser.FilterToggleListener {

	final SampleEditor owner;

	BooleanSettingCallback(final SampleEditor owner) {
		this.owner = owner;
	}

	@Override public void onToggled(final boolean checked) {
		owner.engine.setFilterEnabled(checked);
	}
}
