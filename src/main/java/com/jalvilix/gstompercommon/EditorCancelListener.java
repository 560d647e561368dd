package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * Back on the sample editor's dialog: playback stops and a running recording is dropped.
 */
class EditorCancelListener implements DialogInterface.OnCancelListener {
	final SampleEditor editor;

	EditorCancelListener(SampleEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		editor.closeEditor();
	}
}
