package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.Macro;

class SlideSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    SlideSwitchCheckedListener(MixerPanel parent, Macro options) {
        owner=parent;
        this.options=options;
    }
    
    final MixerPanel owner;
    final Macro options;

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// The field is set directly and through setHoldEnabled. This also fires for changes made
		// in code.
		options.holdEnabled=isChecked;
        options.setHoldEnabled(isChecked);
	}
}
