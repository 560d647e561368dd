/*
 * Click handler that resets the given spinner to position 0; the spinner's item-selected listener
 * fires only if the selection actually changes.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.Spinner;

class ResetSpinnerClickListener implements View.OnClickListener {
	final GlobalSettingsActivity host;
	final Spinner spinner;
	ResetSpinnerClickListener(GlobalSettingsActivity host, Spinner spinner) {
		this.host = host;
		this.spinner = spinner;
	}
	public void onClick(View v) {
		spinner.setSelection(0);
	}
}
