package com.jalvilix.gstompercommon;

/**
 * Runs the recording checks once a second on the main thread for as long as the editor records.
 */
class RecordingCheckLoop implements Runnable {
	final SampleEditor editor;

	RecordingCheckLoop(SampleEditor editor) {
		this.editor = editor;
	}

	@Override
	public void run() {
		if (editor.transport != null && editor.transport.recording) {
			new RecordingCheckCallback(editor).execute();
			editor.mainHandler.postDelayed(this, 1000);
		}
	}
}
