package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DismissClearHandler implements DialogInterface.OnDismissListener
{
    final AutomationScreen owner;
    
    DismissClearHandler(AutomationScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public void onDismiss(DialogInterface di) {
        // Drops the fragment's dialog reference once the dialog is dismissed.
        owner.dialog = null;
    }
}
