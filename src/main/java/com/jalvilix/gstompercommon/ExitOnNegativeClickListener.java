/*
 * Finishes the activity when the dialog button is pressed, unless its session already marks it as
 * finishing. The button index is ignored.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ExitOnNegativeClickListener implements DialogInterface.OnClickListener {

    final BaseInitActivity activity;

    ExitOnNegativeClickListener (BaseInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (DialogInterface d, int w) {
        if (!activity.session.finishing) {
            activity.finish();
        }
    }

}
