/*
 * Cancel handler that undoes a sample change. Unless row is the pool's empty index, it reverts the
 * lane's source and, when restore is set, selects that row in the pool again. A failure is shown
 * to the user, and the loader is stopped either way.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

import com.jalvilix.audio.io.SamplePlayer;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.Lane;

class RestoreSampleCancelListener implements DialogInterface.OnCancelListener {
	final SampleEditor owner;
	final int row;
	final GridPatch part;
	final int column;
	final boolean restore;
	final SamplePlayer loader;

	RestoreSampleCancelListener(SampleEditor owner, int row, GridPatch part, int column, boolean restore, SamplePlayer loader) {
		this.owner = owner;
		this.row = row;
		this.part = part;
		this.column = column;
		this.restore = restore;
		this.loader = loader;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		try {
			// The pool is indexed by column and the lane within it by row; the empty slot has
			// nothing to revert.
			boolean isEmptyVoice = (row == part.voicePools[column].emptyIndex);
			if (! isEmptyVoice) {
				((Lane[]) part.voicePools[column].items)[row].revertSource();
				if (restore) {
					part.voicePools[column].select(row);
				}
			}
		} catch (RuntimeException e) {
			// Caught so that loader.stop() below still runs after a failed revert.
			ErrorReporter.showError(owner.activity, "Unable to restore the original Sample!", e);
		}
		loader.stop();
	}
}
