/*
 * Callback that SampleSaveHandler sets on the editor after a failed save; when invoked, it
 * finishes the engine's recording.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class RestoreAfterSaveCallback implements Callback {
    final SampleSaveHandler parent;
    RestoreAfterSaveCallback(SampleSaveHandler parent) { this.parent = parent; }

    @Override
    public void invoke() {
        parent.controller.engine.finishRecording();
    }
}
