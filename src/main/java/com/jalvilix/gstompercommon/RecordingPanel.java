package com.jalvilix.gstompercommon;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The sample editor's recording display: a status line and a level bar (the save progress while
 * a recording is written).
 */
class RecordingPanel {
	final TextView status;
	final ProgressBar level;

	RecordingPanel(TextView status, ProgressBar level) {
		this.status = status;
		this.level = level;
	}

	/** 0 idle, 1 saving, 2 recording. */
	void setStatus(int state) {
		status.post(new RecordingStatusTask(this, state == 2 ? "REC" : state == 1 ? "Saving..." : ""));
	}

	void setLevel(int percent) {
		level.setProgress(percent);
	}

	void reset() {
		setStatus(0);
		setLevel(0);
	}
}
