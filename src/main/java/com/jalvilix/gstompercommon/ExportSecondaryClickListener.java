/*
 * Opens the editor's secondary export dialog for the engine's current sample, with a name from
 * ErrorReporter.suggestedName and a callback that refreshes the sample view.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ExportSecondaryClickListener implements View.OnClickListener {
    final SampleEditor editor;

    ExportSecondaryClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        int sampleIndex = editor.engine.getCurrentSampleIndex();
        String suggestedName = ErrorReporter.suggestedName(sampleIndex);

        // A NullPointerException from this call, such as one from a null secondaryExportDialog, is
        // caught and the click then does nothing.
        try {
            editor.secondaryExportDialog.show(sampleIndex, suggestedName, new ExportSecondaryDoneCallback(this));
        } catch (NullPointerException e) {
        }
    }
}
