package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.widget.EditText;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;

/**
 * Asks the file name a sample is exported under, as a WAV file of one fixed format (bit depth,
 * float or not) in the export folder.
 */
class SampleExportDialog {
	final SampleEditor editor;
	final int bitDepth;
	final boolean floatingPoint;

	SampleExportDialog(SampleEditor editor, int bitDepth, boolean floatingPoint) {
		this.editor = editor;
		this.bitDepth = bitDepth;
		this.floatingPoint = floatingPoint;
	}

	/** OK exports the sample of slot sampleIndex under the name entered, then tells done. */
	void show(int sampleIndex, String suggestedName, DialogCallback done) {
		Resources resources = editor.getResources();
		EditText name = new EditText(editor.context);
		name.setSingleLine();
		name.setText(suggestedName);
		new AlertBuilder(editor.context)
				.setTitle(suggestedName + " (" + (floatingPoint ? "32bit float" : bitDepth + "bit") + " WAV)")
				.setView(name)
				.setPositiveButton(resources.getString(StringRes.ok), new SampleExportConfirmListener(this, sampleIndex, name, done))
				.setNegativeButton(resources.getString(StringRes.cancel), DialogUtils.dismissListener)
				.show();
	}
}
