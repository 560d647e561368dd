/*
 * Clears the owner's custom position selection and restores the plain custom-selection label on
 * the given radio button.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.view.View;
import android.widget.RadioButton;

class ResetRadioListener implements View.OnClickListener {

	final SampleDialogHelper owner;
	final RadioButton button;
	final Resources resources;
	
	ResetRadioListener(SampleDialogHelper owner, RadioButton button, Resources resources) {
		this.owner = owner;
		this.button = button;
		this.resources = resources;
	}
	
	@Override
	public void onClick(final View view) {
		// RadioCancelListener checks for a null selectedPositions to decide whether to reset the
		// radio buttons when the picker is cancelled.
		owner.selectedPositions = null;
		button.setText(resources.getString(R.string.customSelection));
	}

}
