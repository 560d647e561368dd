/*
 * Click listener that changes the engine level through adjustLevel with a step of -1.0, then reads
 * the level.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class StepUpLargeClick implements View.OnClickListener
{
    final BaseDialogFragment owner;
    
    StepUpLargeClick(BaseDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        owner.engine.adjustLevel(-1.0F);
        owner.engine.getLevel();
    }
}
