/*
 * Completion callback for the tertiary export dialog: onDone goes through its owning listener to
 * refresh the editor's sample view.
 */
package com.jalvilix.gstompercommon;

class ExportTertiaryDoneCallback implements DialogCallback {
    final ExportTertiaryClickListener owner;

    ExportTertiaryDoneCallback(ExportTertiaryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.editor.refreshSampleView();
    }
}
