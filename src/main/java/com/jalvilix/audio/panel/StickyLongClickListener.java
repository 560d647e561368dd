/*
 * Long press requests the inverse of the panel's flagEl through setSlideChained, then shows a
 * sticky-mode hint from flagEl as read after that call.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomToggleButton;

class StickyLongClickListener implements View.OnLongClickListener {
    StickyLongClickListener(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

	@Override
	public boolean onLongClick(View v) {
		boolean value=!owner.flagEl;
        owner.setSlideChained(value);
        ((CustomToggleButton)v).showHint("Sticky Mode: "+
        		(owner.flagEl ? "ON":"OFF"));
		return true;
	}
}
