/*
 * When the tab dialog is cancelled, clears the owner's tabDialog reference.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class TabDialogCancelListener implements android.content.DialogInterface.OnCancelListener {

    final GlobalSettingsActivity owner;

    TabDialogCancelListener(GlobalSettingsActivity globalsettingsactivity) {
        owner = globalsettingsactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        owner.tabDialog = null;
    }
}
