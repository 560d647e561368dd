/*
 * Passes the file browser's show-all toggle straight to the engine's setShowAll, so the engine
 * holds the filter state.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.gstompercommon.filebrowser.FilterToggleListener;

class FileBrowserStateListener implements FilterToggleListener {
	final SampleEditor owner;

	FileBrowserStateListener(SampleEditor owner) {
		this.owner = owner;
	}

	@Override
	public void onToggle(boolean showAll) {
		owner.engine.setShowAll(showAll);
	}
}
