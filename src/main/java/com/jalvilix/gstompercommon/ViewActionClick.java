/*
 * Click listener that dismisses the dialog first and then, if a listener is set, forwards index to
 * its onAction callback.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ViewActionClick implements View.OnClickListener
{
    final BaseDialogController owner;
    final int index;

    ViewActionClick(BaseDialogController owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public void onClick(View view) {
        owner.dismissDialog();
        if (owner.listener != null)
            owner.listener.onAction(index);
    }
}
