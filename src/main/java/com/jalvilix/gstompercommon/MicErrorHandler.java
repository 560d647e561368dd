/*
 * Handler bound to the looper of the thread that creates it. On message code 0 it reports the
 * exception in msg.obj with a fixed text, resets the recording UI and finishes the engine's
 * recording. It ignores any other code.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

class MicErrorHandler extends Handler {
    final SampleEditor controller;

    MicErrorHandler(SampleEditor controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                AppHelper.reportError(controller.app,
                        "Unable to capture Sample from Mic!",
                        (RuntimeException) msg.obj);
                controller.stopRecordingUi();
                controller.engine.finishRecording();
                break;
            default:
                break;
        }
    }
}
