package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * The envelope's step button sets the base octave of the note editor.
 */
class StepValueListener extends VerticalSeekBarListener {
	final MixerPanel owner;

	StepValueListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		owner.baseOctave = value;
		owner.filterPanel.setOctave(value);
	}
}
