package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * OK of the add-sample dialog: opens the editor on the slot with no source, then tells done.
 */
class ItemAddConfirmListener implements DialogInterface.OnClickListener {
	final SampleEditor editor;
	final int sampleIndex;
	final int mode;
	final DialogCallback done;

	ItemAddConfirmListener(SampleEditor editor, int sampleIndex, int mode, DialogCallback done) {
		this.editor = editor;
		this.sampleIndex = sampleIndex;
		this.mode = mode;
		this.done = done;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		editor.openSampleEditor(mode, sampleIndex, null);
		done.onDone();
	}
}
