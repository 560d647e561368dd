/*
 * Click handler that asks the owning panel to decrement, passing its current rowMode, false, the
 * bound ButtonParams and the view's context.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

class SecondaryClickListener implements View.OnClickListener {
    SecondaryClickListener(MixerPanel parent, ButtonParams b) {
        owner=parent;
        target=b;
    }

    final MixerPanel owner;
    final ButtonParams target;

    @Override
	public void onClick(View v) {
        owner.handleDecrement(owner.rowMode,false,target,v.getContext());
	}
}
