/*
 * Timer task that sends a new message with what code 1 to the handler held by its
 * SampleCaptureRunnable parent.
 */
package com.jalvilix.gstompercommon;

import android.os.Message;

import com.jalvilix.core.timer.Task;

class CaptureFinishedCallback implements Task {
    final SampleCaptureRunnable parent;
    CaptureFinishedCallback(SampleCaptureRunnable parent) { this.parent = parent; }

    @Override
    public void execute() {
        final Message msg = new Message();
        msg.what = 1;
        parent.handler.sendMessage(msg);
    }
}
