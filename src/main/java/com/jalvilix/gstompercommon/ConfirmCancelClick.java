/*
 * Dialog button listener that dismisses the owning fragment but ignores the press while the
 * fragment's engine is busy.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ConfirmCancelClick implements DialogInterface.OnClickListener
{
    final BaseDialogFragment owner;
    
    ConfirmCancelClick(BaseDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!owner.engine.busy)
            owner.dismiss();
    }
}
