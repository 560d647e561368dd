/*
 * Applies the export dialog's choices when its positive button is pressed. It reads the selected
 * bit-depth and sample-rate labels, the stereo box and the output mode into the shared
 * ExportFormat, then hands everything to ExportDialogHost.startExport. The label arrays must be
 * the same arrays that back the spinners, because selected positions index straight into them.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.Spinner;

class ExportConfirmClickListener implements DialogInterface.OnClickListener {

	final ExportDialogHost owner;
	final String[] depthLabels;
	final Spinner depthSpinner;
	final com.jalvilix.audio.playback.ExportFormat settings;
	final String[] rateLabels;
	final Spinner rateSpinner;
	final CheckBox stereoCheckBox;
	final Spinner outputModeSpinner;
	final int mode;
	final boolean replace;
	final int[] selectedA;
	final int[] selectedB;
	final int sampleSlot;
	final boolean normalize;
	final int position;

	ExportConfirmClickListener(final ExportDialogHost owner, final String[] depthLabels, final Spinner depthSpinner,
			final com.jalvilix.audio.playback.ExportFormat settings, final String[] rateLabels, final Spinner rateSpinner,
			final CheckBox stereoCheckBox, final Spinner outputModeSpinner, final int mode, final boolean replace,
			final int[] selectedA, final int[] selectedB, final int sampleSlot, final boolean normalize, final int position) {
		this.owner = owner;
		this.depthLabels = depthLabels;
		this.depthSpinner = depthSpinner;
		this.settings = settings;
		this.rateLabels = rateLabels;
		this.rateSpinner = rateSpinner;
		this.stereoCheckBox = stereoCheckBox;
		this.outputModeSpinner = outputModeSpinner;
		this.mode = mode;
		this.replace = replace;
		this.selectedA = selectedA;
		this.selectedB = selectedB;
		this.sampleSlot = sampleSlot;
		this.normalize = normalize;
		this.position = position;
	}

	@Override public void onClick(final DialogInterface dialog, final int which) {
		final String depthLabel = depthLabels[depthSpinner.getSelectedItemPosition()];
		// Takes the number before "bit": "24bit" gives 24 and "32bit(float)" gives 32. A label
		// without "bit" makes indexOf return -1 and substring throw.
		settings.bitDepth = Integer.parseInt(depthLabel.substring(0, depthLabel.indexOf("bit")));
		final String rateLabel = rateLabels[rateSpinner.getSelectedItemPosition()];
		// The same parse for rates: "44100Hz" gives 44100.
		settings.sampleRate = Integer.parseInt(rateLabel.substring(0, rateLabel.indexOf("Hz")));
		// A checked box means 2 channels and an unchecked box means 1.
		settings.channels = stereoCheckBox.isChecked() ? 2 : 1;
		settings.floatingPoint = settings.bitDepth == 32; // the 32bit option is float
		// Stored as the spinner position, 0 to 2 for the three labels the host builds.
		settings.outputMode = outputModeSpinner.getSelectedItemPosition();
		owner.startExport(settings, mode, replace, selectedA, selectedB, sampleSlot, normalize, position);
	}
}
