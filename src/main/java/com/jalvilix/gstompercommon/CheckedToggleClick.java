/*
 * Click listener for a checkable view that passes the view's checked state straight to the owner's
 * engine through setActive.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.CompoundButton;

class CheckedToggleClick implements View.OnClickListener
{
    final BaseDialogFragment owner;
    
    CheckedToggleClick(BaseDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        boolean on = (((CompoundButton) view).isChecked());
        owner.engine.setActive(on);
    }
}
