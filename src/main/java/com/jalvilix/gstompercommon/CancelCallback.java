package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

/**
 * Runs engine.refresh() when invoke fires after a failed capture cancel.
 */
class CancelCallback implements Callback {
    final SampleCaptureHandler handler;

    CancelCallback(SampleCaptureHandler handler) {
        this.handler = handler;
    }

    @Override
    public void invoke() {
        handler.editor.engine.refresh();
    }
}
