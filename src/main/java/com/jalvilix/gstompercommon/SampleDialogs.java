package com.jalvilix.gstompercommon;

import android.content.res.Resources;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;

/**
 * The sample editor's small dialogs.
 */
class SampleDialogs {
	final SampleEditor editor;

	SampleDialogs(SampleEditor editor) {
		this.editor = editor;
	}

	/**
	 * Asks to add a sample in slot sampleIndex (titled tabTitle); OK opens the editor there with
	 * the given mode and a new, empty sample, then tells done.
	 */
	void showItemAddDialog(int sampleIndex, String tabTitle, int mode, DialogCallback done) {
		Resources resources = editor.getResources();
		new AlertBuilder(editor.context)
				.setTitle(tabTitle)
				.setMessage(resources.getString(R.string.seAddPartMessage, tabTitle))
				.setPositiveButton(resources.getString(StringRes.ok), new ItemAddConfirmListener(editor, sampleIndex, mode, done))
				.setNegativeButton(resources.getString(StringRes.cancel), DialogUtils.dismissListener)
				.show();
	}
}
