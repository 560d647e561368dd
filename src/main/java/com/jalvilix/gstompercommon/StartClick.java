/*
 * Start button listener that, when the engine allows starting, sets the listener's mode to 0 if a
 * listener exists, then commits and closes.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class StartClick implements View.OnClickListener
{
    final BaseDialogFragment owner;
    
    StartClick(BaseDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        if (owner.engine.canStart()) {
            if (owner.listener != null)
                owner.listener.setMode(0);
            owner.commitAndClose();
        }
    }
}
