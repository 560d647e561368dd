package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

import com.jalvilix.audio.effect.Lane;
import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.common.ProgressListener;
import com.jalvilix.gstompercommon.filebrowser.FileBrowserConfig;

/**
 * Background load of a chosen file into a synth lane, kept pending until it is committed or
 * reverted. Every run ends with one what 1 message, after a what 0 message only on failure.
 */
class SampleLoaderTaskB implements Runnable {
	final LoadSampleFileListener parent;
	final SampleInfo sample;
	final boolean showProgress;
	final ProgressListener progress;
	final Handler handler;

	SampleLoaderTaskB(LoadSampleFileListener parent, SampleInfo sample, boolean showProgress, ProgressListener progress, Handler handler) {
		this.parent = parent;
		this.sample = sample;
		this.showProgress = showProgress;
		this.progress = progress;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			Lane lane = ((Lane[]) parent.part.voicePools[parent.index].items)[parent.column];
			lane.bindWithUndo(sample, showProgress ? progress : null);
			// The preview plays the pending sample through the browser's player.
			if (FileBrowserConfig.autoPreview && lane.snapshot.sample != null) {
				parent.loader.play(lane.snapshot.sample);
			}
		} catch (Exception e) {
			Message message = new Message();
			message.what = 0;
			message.obj = e;
			handler.sendMessage(message);
		} finally {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}
}
