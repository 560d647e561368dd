/*
 * Completion callback for the secondary export dialog: onDone goes through its owning listener to
 * refresh the editor's sample view.
 */
package com.jalvilix.gstompercommon;

class ExportSecondaryDoneCallback implements DialogCallback {
    final ExportSecondaryClickListener owner;

    ExportSecondaryDoneCallback(ExportSecondaryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.editor.refreshSampleView();
    }
}
