/*
 * When the learn dialog is cancelled, detaches the handlers from the mixer panel and drops the
 * owner's learnDialog reference.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {

    final GlobalSettingsActivity owner;

    DialogCancelListener(GlobalSettingsActivity globalsettingsactivity) {
        owner = globalsettingsactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        owner.mixerPanel.clearHandlers();
        owner.learnDialog = null;
    }
}
