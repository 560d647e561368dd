/*
 * Click handler that opens the host's tab dialog for the mixer panel's current page, titled with
 * the tabDialogTitle string.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ShowInfoAltClickListener implements View.OnClickListener {
	final PanelHost panel;
	ShowInfoAltClickListener(PanelHost panel) {
		this.panel = panel;
	}
	public void onClick(View v) {
		panel.showTabDialog(panel.mixerPanel.getCurrentPage(),
			panel.getContext().getString(StringRes.tabDialogTitle));
	}
}
