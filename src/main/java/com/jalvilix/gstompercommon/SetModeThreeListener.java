/*
 * Every click calls owner.setMode(3) and nothing else; the clicked view is not read.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SetModeThreeListener implements View.OnClickListener {
	
	final GlobalSettingsActivity owner;
	
	SetModeThreeListener(
			GlobalSettingsActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setMode(3);
	}

}
