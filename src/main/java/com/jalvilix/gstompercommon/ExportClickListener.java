/*
 * Opens the editor's export dialog for the engine's current sample, with a name from
 * ErrorReporter.suggestedName and an ExportDoneCallback that refreshes the sample view.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ExportClickListener implements View.OnClickListener {
    final SampleEditor editor;

    ExportClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        int sampleIndex = editor.engine.getCurrentSampleIndex();
        String suggestedName = ErrorReporter.suggestedName(sampleIndex);

        // A NullPointerException from this call, such as one from a null exportDialog, is caught
        // and the click then does nothing.
        try {
            editor.exportDialog.show(sampleIndex, suggestedName, new ExportDoneCallback(this));
        } catch (NullPointerException e) {
        }
    }
}
