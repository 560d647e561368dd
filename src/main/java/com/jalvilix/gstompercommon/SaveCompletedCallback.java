/*
 * Timer task for SampleRecordRunnable's countdown; it sends message code 1 to that runnable's
 * handler, the code SampleSaveHandler treats as completion.
 */
package com.jalvilix.gstompercommon;

import android.os.Message;

import com.jalvilix.core.timer.Task;

class SaveCompletedCallback implements Task {
    final SampleRecordRunnable parent;
    SaveCompletedCallback(SampleRecordRunnable parent) { this.parent = parent; }

    @Override
    public void execute() {
        final Message msg = new Message();
        msg.what = 1;
        parent.handler.sendMessage(msg);
    }
}
