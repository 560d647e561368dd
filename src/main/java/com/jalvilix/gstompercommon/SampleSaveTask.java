/*
 * Stops capture and refreshes the engine, posting any thrown exception to the handler as message
 * 0, while a CountdownTimer leads SaveDelayCallback to post message 1 afterwards.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

import com.jalvilix.core.timer.CountdownTimer;

class SampleSaveTask implements Runnable {
    final SampleEditor editor;
    final Handler handler;

    SampleSaveTask(SampleEditor editor, Handler handler) {
        this.editor = editor;
        this.handler = handler;
    }

    @Override
    public void run() {
        // If any call here throws, the rest are skipped; because the timer sits in finally, a
        // failed run posts message 0 and later message 1.
        try {
            editor.haltCapture();
            editor.engine.stopCapture();
            editor.engine.refresh();
        } catch (Exception exception) {
            Message message = new Message();
            message.what = 0;
            message.obj = exception;
            handler.sendMessage(message);
        } finally {
            // signals completion to the handler after a short delay
            new CountdownTimer(500, new SaveDelayCallback(this));
        }
    }
}
