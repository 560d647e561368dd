package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * The sample editor's load button: opens the document picker for a sample or a sound set.
 */
class PickFileClickListener implements View.OnClickListener {
	final SampleEditor editor;

	PickFileClickListener(SampleEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.pickFile();
	}
}
