package com.jalvilix.gstompercommon;

import com.jalvilix.core.Callback;

/**
 * Runs engine.refresh() when onCancelled fires after a failed capture cancel.
 */
class CancelCallback implements Callback {
    final SampleCaptureHandler handler;

    CancelCallback(SampleCaptureHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancelled() {
        handler.editor.engine.refresh();
    }
}
