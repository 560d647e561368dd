/*
 * A short tap reads the slider's current value and sets it back as the slider's text. The text is
 * formatted by the current patch's host, cast to ParamTable.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

/**
 * A short click only redisplays the current level value; nothing is written.
 */
class ResetClick62 implements View.OnClickListener {
	final MixerPanel owner;
	final VerticalSeekBar slider;

	ResetClick62(MixerPanel owner, VerticalSeekBar slider) {
		this.owner = owner;
		this.slider = slider;
	}

	@Override
	public void onClick(View v) {
		final GridPatch patch = owner.currentPatch();
		final int progr = slider.getValue();
		// The value is narrowed to a byte before formatLevel, so a slider value above 127 reaches
		// it as a negative number.
		slider.setValueText(((ParamTable) patch.host).formatLevel((byte) progr));
	}
}
