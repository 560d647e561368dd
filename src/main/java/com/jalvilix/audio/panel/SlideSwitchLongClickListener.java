package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomToggleButton;

class SlideSwitchLongClickListener implements View.OnLongClickListener {
    SlideSwitchLongClickListener(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

	@Override
	public boolean onLongClick(View arg0) {
		// This requests the inverse of stickyMode. The hint reads stickyMode after
		// setSlideChained, so it shows the resulting state.
		boolean value=!owner.flagEl;
        owner.setSlideChained(value);
        ((CustomToggleButton)arg0).showHint("Sticky Mode: "+
        		(owner.flagEl ? "ON":"OFF"));
		return true;
	}
}
