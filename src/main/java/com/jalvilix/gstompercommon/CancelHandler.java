/*
 * Cancel listener that dismisses the owning dialog fragment when its dialog is cancelled, unless
 * the fragment's engine reports busy.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class CancelHandler implements DialogInterface.OnCancelListener
{
    final BaseDialogFragment owner;
    
    CancelHandler(BaseDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        if (!owner.engine.busy)
            owner.dismiss();
    }
}
