/*
 * Click handler that builds a new tempo dialog from the host screen on each tap and shows it.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class OpenInfoClickListener implements View.OnClickListener {
	final AutomationScreen host;

	OpenInfoClickListener(AutomationScreen host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.createTempoDialog().show();
	}
}
