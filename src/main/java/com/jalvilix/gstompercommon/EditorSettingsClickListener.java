package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * The sample editor's settings button: shows its settings.
 */
class EditorSettingsClickListener implements View.OnClickListener {
	final SampleEditor editor;

	EditorSettingsClickListener(SampleEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.showSettings();
	}
}
