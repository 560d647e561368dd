/*
 * Click handler that builds a new parameter dialog from the host screen on each tap and shows it.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class OpenMenuClickListener implements View.OnClickListener {
	final AutomationScreen host;

	OpenMenuClickListener(AutomationScreen host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.createParameterDialog().show();
	}
}
