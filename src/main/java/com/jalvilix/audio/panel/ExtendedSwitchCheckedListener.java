package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.Macro;

class ExtendedSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    ExtendedSwitchCheckedListener(MixerPanel parent, Macro options) {
        owner=parent;
        this.options=options;
    }
    
    final MixerPanel owner;
    final Macro options;

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// This fires on every checked change, including ones made in code, not only clicks.
		options.editEnabled=isChecked;
	}
}
