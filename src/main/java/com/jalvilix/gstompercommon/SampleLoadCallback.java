/*
 * File-browser callback that loads a chosen file into target. A null path shows an alert whose OK
 * button runs retryAction through ReloadClickListener. Otherwise the file's info is read on this
 * thread. SampleLoadTask then switches the patch on a new thread, SampleProgressListener feeds
 * progress, and SampleLoadHandler reports failure and dismisses progress.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.os.Handler;

import com.jalvilix.util.Callback;
import com.jalvilix.common.ProgressListener;

class SampleLoadCallback implements com.jalvilix.gstompercommon.filebrowser.FileSelectionListener {

	final SampleEditor owner;
	final Callback retryAction;
	final int mode;
	final com.jalvilix.audio.effect.StepSequencerPart target;
	final int slot;

	SampleLoadCallback(final SampleEditor editor, final Callback retry, final int mode,
			final com.jalvilix.audio.effect.StepSequencerPart sample, final int slot) {
		owner = editor;
		retryAction = retry;
		this.mode = mode;
		target = sample;
		this.slot = slot;
	}

	@Override public void onFileSelected(final String path) {
		// no file selected: explain and offer to try again
		if (path == null) {
			final Resources resources = owner.context.getResources();
			new com.jalvilix.android.common.dialog.AlertBuilder(owner.context).setTitle(resources.getString(StringRes.noFileSelectedTitle))
					.setMessage(resources.getString(StringRes.noFileSelectedMessage, (Capabilities.hasPatternSets()?"Pattern\u00A0Set, ":"") +
							"Pattern" + " or " + "Sound\u00A0Set")).setPositiveButton(resources.getString(StringRes.ok), new ReloadClickListener(this))
					.setNegativeButton(resources.getString(StringRes.cancel), com.jalvilix.android.common.util.DialogUtils.dismissListener).show();
		} else {
			final com.jalvilix.audio.sample.SampleInfo sample = com.jalvilix.audio.sample.SampleInfoReader.read(path);
			// Normalizing happens only in mode 5 and only for a format type that is not supported.
			// Only then is the progress display shown, with 100 passed to show.
			final boolean doNormalize = mode==5 && !com.jalvilix.audio.playback.FormatSupport.isSupported(sample.formatType);
			if (doNormalize) owner.progress.show(100);
			final Handler handler = new SampleLoadHandler(this, path);
			final ProgressListener progress = new SampleProgressListener(this);
			final Thread thread = new Thread(new SampleLoadTask(this, sample, doNormalize, progress, path, handler));
			// The loader thread runs at two steps below normal priority.
			thread.setPriority(Thread.NORM_PRIORITY - 2);
			thread.start();
		}
	}
}
