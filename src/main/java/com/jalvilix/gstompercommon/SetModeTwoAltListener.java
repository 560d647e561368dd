/*
 * Every click calls owner.setMode(2) and nothing else; the clicked view is not read.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SetModeTwoAltListener implements View.OnClickListener {
	
	final GlobalSettingsActivity owner;
	
	SetModeTwoAltListener(
			GlobalSettingsActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setMode(2);
	}

}
