/*
 * Handles cancelling the position picker: if no custom positions are stored on the owner, it
 * reselects the first radio button and resets the second one's label.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.RadioButton;

class RadioCancelListener implements DialogInterface.OnCancelListener {

	final SampleDialogHelper owner;
	final RadioButton first, second;
	final Resources resources;
	
	RadioCancelListener(SampleDialogHelper owner, RadioButton first,
			RadioButton second, Resources resources) {
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.resources = resources;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// When a custom selection already exists, cancelling leaves both buttons and the label
		// unchanged.
		if (owner.selectedPositions == null) {
			first.setChecked(true);
			second.setChecked(false);
			second.setText(resources.getString(R.string.customSelection));
		}
	}
	
}
