package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * The sample editor's save button: asks for the name of the sound set to save.
 */
class SoundSetSaveClickListener implements View.OnClickListener {
	final SampleEditor editor;

	SoundSetSaveClickListener(SampleEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.showSoundSetSave();
	}
}
