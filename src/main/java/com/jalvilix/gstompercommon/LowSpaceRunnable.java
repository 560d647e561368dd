/*
 * Posted by RecordingCheckCallback when more than 15 seconds of silent input are counted; it stops
 * recording with code 3.
 */
package com.jalvilix.gstompercommon;

class LowSpaceRunnable implements Runnable {
    final RecordingCheckCallback parent;
    LowSpaceRunnable(RecordingCheckCallback parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.controller.stopRecording(3);
    }
}
