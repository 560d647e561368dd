package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

class AccentSwitchClickListener implements View.OnClickListener {
    AccentSwitchClickListener(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

    @Override
	public void onClick(View arg0) {
		// isChecked already holds the toggled state when onClick runs.
		final boolean value=((CompoundButton)arg0).isChecked();
        owner.setAccentChained(value);
	}
}
