package com.jalvilix.gstompercommon;

/**
 * Redraws the sample view once the export options' dialog has written the file.
 */
class ExportOptionsDoneCallback implements DialogCallback {
    final SampleExportEditor editor;

    ExportOptionsDoneCallback(SampleExportEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onDone() {
        editor.refreshSampleView();
    }
}
