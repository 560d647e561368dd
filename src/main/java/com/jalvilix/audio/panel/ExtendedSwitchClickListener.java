package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

class ExtendedSwitchClickListener implements View.OnClickListener {
    ExtendedSwitchClickListener(MixerPanel parent) {
        owner=parent;
    }
    
    final MixerPanel owner;

    @Override
	public void onClick(View v) {
		// isChecked already holds the toggled state when onClick runs.
		final boolean value=((CompoundButton)v).isChecked();
        owner.setActiveAndRefresh(value);
	}
}
