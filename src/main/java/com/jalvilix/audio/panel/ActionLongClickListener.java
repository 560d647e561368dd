/*
 * Long-click handler that asks the owning panel for a page increment, using its current rowMode
 * and the bound ButtonParams.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

class ActionLongClickListener implements View.OnLongClickListener {
    ActionLongClickListener(MixerPanel parent, ButtonParams b) {
        owner=parent;
        target=b;
    }

    final MixerPanel owner;
    final ButtonParams target;

    @Override
    public boolean onLongClick(View v) {
        owner.handleIncrementPage(owner.rowMode,false,target,v.getContext());
        // Returning true consumes the long press.
        return true;
    }
}
