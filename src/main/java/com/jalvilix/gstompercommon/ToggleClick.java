/*
 * Click listener for a checkable view that starts or stops the engine from the checked state and,
 * when switched off, also reads the engine level.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.CompoundButton;

class ToggleClick implements View.OnClickListener
{
    final BaseDialogFragment owner;
    
    ToggleClick(BaseDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        boolean on = (((CompoundButton) view).isChecked());
        owner.engine.setRunning(on);
        if (!on) owner.engine.getLevel();
    }
}
