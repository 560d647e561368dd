/*
 * Progress listener for SampleRecordRunnable. onStart sets the recording panel status to 1, and
 * each onProgress passes its percent to the panel as the level.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.common.ProgressListener;

class SampleRecordingCallback implements ProgressListener {
    final SampleRecordRunnable parent;
    SampleRecordingCallback(SampleRecordRunnable parent) { this.parent = parent; }

    @Override
    public void onStart() {
        parent.controller.recordingPanel.setStatus(1);
    }

    @Override
    public void onProgress(int percent) {
        parent.controller.recordingPanel.setLevel(percent);
    }
}
