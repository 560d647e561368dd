/*
 * Every click calls owner.setAltMode(2) and nothing else; the clicked view is not read.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SetModeTwoListener implements View.OnClickListener {
	
	final GlobalSettingsActivity owner;
	
	SetModeTwoListener(
			GlobalSettingsActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setAltMode(2);
	}

}
