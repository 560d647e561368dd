package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The main screen's Metronome toggle: switches the set's metronome, which the clock sounds on each beat.
 */
class MetronomeClickListener implements View.OnClickListener {
	final MixerPanel panel;

	MetronomeClickListener(MixerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.setMetronomeEnabled(((CompoundButton) v).isChecked(), true);
	}
}
