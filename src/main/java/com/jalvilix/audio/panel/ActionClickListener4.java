/*
 * Click handler that asks the owning panel to increment, passing its current rowMode, false, the
 * bound ButtonParams and the clicked view's context.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

class ActionClickListener4 implements View.OnClickListener {
    ActionClickListener4(MixerPanel parent, ButtonParams b) {
        owner=parent;
        target=b;
    }

    final MixerPanel owner;
    final ButtonParams target;

    @Override
	public void onClick(View v) {
        owner.handleIncrement(owner.rowMode,false,target,v.getContext());
	}
}
