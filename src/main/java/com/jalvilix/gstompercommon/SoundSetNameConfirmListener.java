package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

/**
 * OK of the sound set name dialog: the set is saved under that name in the sound set folder, as
 * a path picked for it.
 */
class SoundSetNameConfirmListener implements DialogInterface.OnClickListener {
	final SampleEditor editor;
	final EditText name;

	SoundSetNameConfirmListener(SampleEditor editor, EditText name) {
		this.editor = editor;
		this.name = name;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String path = new File(editor.folder("Sound Sets"), name.getText().toString().trim() + ".zip").getPath();
		new PathSelectedCallback(editor, editor.engine.mixerModel(), false).onFileSelected(path);
	}
}
