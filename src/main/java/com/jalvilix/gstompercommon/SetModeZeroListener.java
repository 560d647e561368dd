/*
 * Every click calls owner.setMode(0) and nothing else; the clicked view is not read.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SetModeZeroListener implements View.OnClickListener {
	
	final GlobalSettingsActivity owner;
	
	SetModeZeroListener(
			GlobalSettingsActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setMode(0);
	}

}
