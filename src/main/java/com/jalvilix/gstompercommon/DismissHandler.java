/*
 * On dismiss, clears the controller's trackPadDialog reference and asks the application to hide
 * its banner, so both follow the closed dialog.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DismissHandler implements DialogInterface.OnDismissListener
{
    final BaseDialogController owner;
    final GstBaseApplication app;
    
    DismissHandler(BaseDialogController owner, GstBaseApplication app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        owner.trackPadDialog = null;
        app.hideBanner();
    }
}
