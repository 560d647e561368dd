/*
 * Posted by RecordingCheckCallback when the recorder is not ready; it resets the recording UI
 * without calling stopRecording.
 */
package com.jalvilix.gstompercommon;

class RecorderResetRunnable implements Runnable {
    final RecordingCheckCallback parent;
    RecorderResetRunnable(RecordingCheckCallback parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.controller.stopRecordingUi();
    }
}
