/*
 * Forwards every click to owner.clearSelection with the fixed arguments 0, -1 and a null ListView,
 * ignoring the clicked view.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.ListView;

class ClearSelectionListener implements View.OnClickListener {
	
	final GlobalSettingsActivity owner;
	
	ClearSelectionListener(
			GlobalSettingsActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.clearSelection(0, -1, (ListView) null);
	}

}
