/*
 * Handles a file chosen in the browser: it reads the file's sample info, may show a progress
 * dialog, then runs SampleLoaderTaskB on a new thread with a progress callback and a result
 * handler. The kind code decides how the path is parsed and whether progress is shown. The part,
 * column and loader fields are kept for the helpers, which receive this listener as their parent.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.audio.io.SampleFiles;
import com.jalvilix.audio.io.SamplePlayer;
import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.audio.sample.SampleInfoReader;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.gstompercommon.filebrowser.FileSelectionListener;

class LoadSampleFileListener implements FileSelectionListener {
	final SampleEditor owner;
	final int kind;
	final int index;
	final GridPatch part;
	final int column;
	final SamplePlayer loader;

	LoadSampleFileListener(SampleEditor owner, int kind, int index, GridPatch part, int column, SamplePlayer loader) {
		this.owner = owner;
		this.kind = kind;
		this.index = index;
		this.part = part;
		this.column = column;
		this.loader = loader;
	}

	@Override
	public void onFileSelected(String string) {
		SampleInfo localSampleInfo;
		// Kind 18 is parsed with SampleFiles.parseInfo; every other kind is read with
		// SampleInfoReader.read.
		if (kind == 18) {
			localSampleInfo = SampleFiles.parseInfo(string);
		} else {
			localSampleInfo = SampleInfoReader.read(string);
		}

		// Progress shows only for kind 5 when the sample's path is not loaded yet; for example
		// kind 5 with an already loaded path shows nothing. The same flag goes to the task.
		boolean showProgress = (kind == 5) && (! SampleFiles.isLoaded(localSampleInfo.path));

		if (showProgress) {
			owner.progress.show(100);
		}

		// The handler is built here, before the new thread starts, so it belongs to the thread
		// that calls this method.
		SampleLoadHandlerB handler = new SampleLoadHandlerB(this, string);
		SampleProgressCallbackB progress = new SampleProgressCallbackB(this);
		SampleLoaderTaskB task = new SampleLoaderTaskB(this, localSampleInfo, showProgress, progress, handler);

		Thread localThread = new Thread(task);
		// Priority 3 is below Thread.NORM_PRIORITY, which is 5, so loading runs below normal
		// priority.
		localThread.setPriority(3);
		localThread.start();
	}
}
