/*
 * Long-press counterpart of the decrement click, which calls the panel's handleDecrementPage with
 * its current rowMode and the bound ButtonParams.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

class SecondaryLongClickListener implements View.OnLongClickListener {
    SecondaryLongClickListener(MixerPanel parent, ButtonParams b) {
        owner=parent;
        target=b;
    }

    final MixerPanel owner;
    final ButtonParams target;

    @Override
    public boolean onLongClick(View v) {
        owner.handleDecrementPage(owner.rowMode,false,target,v.getContext());
        // Returning true consumes the long press.
        return true;
    }
}
