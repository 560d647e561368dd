/*
 * When the effect dialog is dismissed, sets the editor's effectDialog field back to null, so the
 * editor no longer holds that dialog.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class EffectDialogDismissListener implements DialogInterface.OnDismissListener {
    final SampleEditor editor;

    EffectDialogDismissListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        editor.effectDialog = null;
    }
}
