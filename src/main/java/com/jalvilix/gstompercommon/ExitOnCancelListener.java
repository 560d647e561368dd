/*
 * Finishes the activity when the dialog is cancelled, unless its session already marks it as
 * finishing, so finish is not requested a second time.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {

    final BaseInitActivity activity;

    ExitOnCancelListener (BaseInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel (DialogInterface d) {
        if (!activity.session.finishing) {
            activity.finish();
        }
    }

}
