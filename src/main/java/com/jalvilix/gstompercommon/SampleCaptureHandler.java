/*
 * Handles the messages posted by SampleSaveTask and SaveDelayCallback; what values other than 0
 * and 1 are ignored, and the mode chosen at construction only affects event tracking.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

import com.jalvilix.util.Callback;

class SampleCaptureHandler extends Handler {
    final SampleEditor editor;
    final int mode;

    SampleCaptureHandler(SampleEditor editor, int mode) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so every
        // message is handled on that thread.
        super();
        this.editor = editor;
        this.mode = mode;
    }

    // what 0: cancelling failed, what 1: delayed completion of the cancel task
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Capture is halted before closing; the CancelCallback passed in refreshes the
                // engine.
                editor.haltCapture();
                editor.closeCapture(new CancelCallback(this));
                editor.tracker.showError("Unable to cancel sample capturing(2)", false);
                break;
            case 1:
                // Only mode 4 logs a tracking event before closing; every other mode closes
                // without one.
                switch (mode) {
                    case 4:
                        editor.tracker.trackEvent("Sample Editor", "MC CANCEL Sample Recording");
                        break;
                }
                editor.closeCapture((Callback) null);
                break;
        }
    }
}
