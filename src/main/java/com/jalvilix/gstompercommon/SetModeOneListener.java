/*
 * Every click calls owner.setMode(1) and nothing else; the clicked view is not read.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SetModeOneListener implements View.OnClickListener {
	
	final GlobalSettingsActivity owner;
	
	SetModeOneListener(
			GlobalSettingsActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setMode(1);
	}

}
