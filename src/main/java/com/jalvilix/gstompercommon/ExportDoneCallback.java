/*
 * Completion callback for the export dialog: onDone reaches through its owning listener to refresh
 * the editor's sample view.
 */
package com.jalvilix.gstompercommon;

class ExportDoneCallback implements DialogCallback {
    final ExportClickListener owner;

    ExportDoneCallback(ExportClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.editor.refreshSampleView();
    }
}
