package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Holds the export dialog's sample-rate spinner at its starting entry. Choosing anything else
 * shows the host dialog quietly and then puts the spinner back to originalPosition.
 */
class SampleRateSpinnerListener implements AdapterView.OnItemSelectedListener {

	final ExportDialogHost owner;
	final int originalPosition;
	final Spinner spinner;

	SampleRateSpinnerListener(final ExportDialogHost owner, final int originalPosition, final Spinner spinner) {
		this.owner = owner;
		this.originalPosition = originalPosition;
		this.spinner = spinner;
	}

	@Override public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		// If setSelection below calls this listener again, position equals originalPosition and
		// nothing repeats.
		if (position != originalPosition) {
			owner.showDialogQuietly();
			spinner.setSelection(originalPosition);
		}
	}

	@Override public void onNothingSelected(final AdapterView<?> parent) {
	}
}
