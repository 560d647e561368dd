/*
 * Dialog button handler that makes the activity reinitialize, whatever button index it receives.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ResetOnClickListener implements DialogInterface.OnClickListener {

    final BaseInitActivity activity;

    ResetOnClickListener (BaseInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (DialogInterface d, int w) {
        activity.reinitialize();
    }

}
