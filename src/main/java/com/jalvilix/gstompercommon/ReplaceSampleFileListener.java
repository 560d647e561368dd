/*
 * File-selection handler that closes the sample menu, commits the source of the lane at row and
 * column, then reloads and redraws the samples; the chosen path is not read.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.audio.io.SamplePlayer;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.Lane;
import com.jalvilix.gstompercommon.filebrowser.FileSelectionListener;

class ReplaceSampleFileListener implements FileSelectionListener {
	final SampleEditor owner;
	final GridPatch part;
	final int row;
	final int column;
	final SamplePlayer loader;

	ReplaceSampleFileListener(SampleEditor owner, GridPatch part, int row, int column, SamplePlayer loader) {
		this.owner = owner;
		this.part = part;
		this.row = row;
		this.column = column;
		this.loader = loader;
	}

	@Override
	public void onFileSelected(String string) {
		owner.closeSampleMenu();
		// A RuntimeException from the lookup or the commit skips the reload and is swallowed, so
		// the loader is still stopped and the engine refreshed.
		try {
			((Lane[]) part.voicePools[row].items)[column].commitSource();
			owner.engine.reloadSamples();
			owner.engine.redrawSamples();
		} catch (RuntimeException e) {
		}
		loader.stop();
		owner.engine.refresh();
	}
}
