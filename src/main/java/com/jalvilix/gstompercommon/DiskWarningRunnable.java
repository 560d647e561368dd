/*
 * Posted by RecordingCheckCallback after the disk check fails; when run, it stops the editor's
 * recording with code 2.
 */
package com.jalvilix.gstompercommon;

class DiskWarningRunnable implements Runnable {
    final RecordingCheckCallback parent;
    DiskWarningRunnable(RecordingCheckCallback parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.controller.stopRecording(2);
    }
}
