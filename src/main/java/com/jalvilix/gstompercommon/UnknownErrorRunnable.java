/*
 * Posted by RecordingCheckCallback when the engine has no recording sample; it stops recording
 * with code 99.
 */
package com.jalvilix.gstompercommon;

class UnknownErrorRunnable implements Runnable {
    final RecordingCheckCallback parent;
    UnknownErrorRunnable(RecordingCheckCallback parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.controller.stopRecording(99);
    }
}
