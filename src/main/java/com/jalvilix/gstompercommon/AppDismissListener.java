/*
 * Clears the owner's trackPadDialog reference when the dialog it watches is dismissed, then asks
 * the application to hide its banner.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class AppDismissListener implements DialogInterface.OnDismissListener
    {
    final SynthDialogBase owner;
    final GstBaseApplication app;

    AppDismissListener(SynthDialogBase owner,
                       GstBaseApplication app)
        {
        this.owner = owner;
        this.app = app;
        }

    @Override
    public void onDismiss(DialogInterface dialog)
        {
        owner.trackPadDialog = null;
        app.hideBanner();
        }
    }
