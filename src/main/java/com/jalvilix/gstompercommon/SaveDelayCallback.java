/*
 * Timer task run after SampleSaveTask's delay; execute posts a message with what 1 to that task's
 * handler, which then closes capture.
 */
package com.jalvilix.gstompercommon;

import android.os.Message;

import com.jalvilix.core.timer.Task;

class SaveDelayCallback implements Task {
    final SampleSaveTask task;

    SaveDelayCallback(SampleSaveTask task) {
        this.task = task;
    }

    @Override
    public void execute() {
        Message message = new Message();
        message.what = 1;
        task.handler.sendMessage(message);
    }
}
