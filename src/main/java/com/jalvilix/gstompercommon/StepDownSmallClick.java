/*
 * Click listener that changes the engine level through adjustLevel with a step of -0.1, then reads
 * the level.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class StepDownSmallClick implements View.OnClickListener
{
    final BaseDialogFragment owner;
    
    StepDownSmallClick(BaseDialogFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        owner.engine.adjustLevel(-0.1F);
        owner.engine.getLevel();
    }
}
