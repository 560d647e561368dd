/*
 * On dismiss, drops the owner's dialog reference so the fragment no longer holds the closed
 * dialog.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DismissClearHandler implements DialogInterface.OnDismissListener
{
    final BaseDialogFragment owner;
    
    DismissClearHandler(BaseDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onDismiss(DialogInterface di) {
        owner.dialog = null;
    }
}
