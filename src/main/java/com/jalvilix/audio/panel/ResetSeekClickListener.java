/*
 * On click, rewrites the seek bar's value text from its current value, formatted by the current
 * part's host as a ModeSelector.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.param.ModeSelector;
import com.jalvilix.audio.effect.StepSequencerPart;

class ResetSeekClickListener implements View.OnClickListener {
    ResetSeekClickListener(MixerPanel parent, VerticalSeekBar object) {
        owner=parent;
        seekBar=object;
    }

    final MixerPanel owner;
    final VerticalSeekBar seekBar;

    @Override
	public void onClick(View v) {
    	int pp=seekBar.getValue();
    	
    	final StepSequencerPart ix = owner.getCurrentPart();
    	// The host must be a ModeSelector, and the seek value itself stays unchanged.
    	seekBar.setValueText(((ModeSelector)ix.host).formatPrimaryValue(pp));
	}
}
