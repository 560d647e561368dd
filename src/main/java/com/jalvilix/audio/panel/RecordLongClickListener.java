package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomToggleButton;

class RecordLongClickListener implements View.OnLongClickListener {
    RecordLongClickListener(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

	@Override
	public boolean onLongClick(View v) {
		// This requests the inverse of flagEnabled. The hint reads flagEnabled after the call, so
		// it shows the resulting state.
		boolean value=!owner.flagEnabled;
        owner.setStepEditAutoInit(value,v.getContext());
        ((CustomToggleButton)v).showHint("Auto-Init Steps: "+
        		(owner.flagEnabled ? "ON":"OFF"));
		return true;
	}
}
