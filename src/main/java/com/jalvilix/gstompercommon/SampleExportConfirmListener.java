package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.widget.EditText;

import com.jalvilix.audio.playback.ExportFormat;

/**
 * OK of the export dialog: exports the slot's sample in the dialog's format under the name
 * entered; done is told only when the file was written.
 */
class SampleExportConfirmListener implements DialogInterface.OnClickListener {
	final SampleExportDialog owner;
	final int sampleIndex;
	final EditText name;
	final DialogCallback done;

	SampleExportConfirmListener(SampleExportDialog owner, int sampleIndex, EditText name, DialogCallback done) {
		this.owner = owner;
		this.sampleIndex = sampleIndex;
		this.name = name;
		this.done = done;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ExportFormat format = new ExportFormat();
		format.name = name.getText().toString().trim() + ".wav";
		format.bitDepth = owner.bitDepth;
		format.floatingPoint = owner.floatingPoint;
		format.channels = 2;
		if (owner.editor.exportSample(format, sampleIndex))
			done.onDone();
	}
}
