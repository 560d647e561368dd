/*
 * Reads the effect settings of the channel at index on each click, so the hint follows the current
 * effect. It picks formatSecondary or formatPrimary by channelFlagsB[index], as the slider A
 * listener does when writing.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * Tapping slider A's label shows its value with the effect's formatter; nothing is written.
 */
class SliderALabelClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;
	final int index;

	SliderALabelClickListener(MixerPanel owner, VerticalSeekBar bar, int index) {
		this.owner = owner;
		this.bar = bar;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		final EffectSettings settings = owner.model.channels[index].mixer.getSettings();
		// With no settings, no hint appears.
		if (settings != null) {
			bar.showHint(owner.channelFlagsB[index] ? settings.formatSecondary(bar.getValue()) : settings.formatPrimary(bar.getValue()));
		}
	}
}
