/*
 * Every click calls owner.setAltMode(1) and nothing else; the clicked view is not read.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SetModeOneAltListener implements View.OnClickListener {
	
	final GlobalSettingsActivity owner;
	
	SetModeOneAltListener(
			GlobalSettingsActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setAltMode(1);
	}

}
