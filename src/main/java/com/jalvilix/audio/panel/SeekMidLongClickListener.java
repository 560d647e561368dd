/*
 * Long press sets the seek bar to 50 by calling its own seek listener as if the user had moved it,
 * then redraws the panel and relabels the bar.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.param.ModeSelector;
import com.jalvilix.audio.effect.StepSequencerPart;

class SeekMidLongClickListener implements View.OnLongClickListener {
    SeekMidLongClickListener(MixerPanel parent, VerticalSeekBar object) {
        owner=parent;
        seekBar=object;
    }

    final MixerPanel owner;
    final VerticalSeekBar seekBar;

    @Override
    public boolean onLongClick(View arg0) {
        // move the seek bar to its middle position
        seekBar.getSeekListener().onValueChanged(seekBar,50,true);
        owner.redraw();

    	// The label is formatted from the fixed value 50, not read back from the bar.
    	final StepSequencerPart ix = owner.getCurrentPart();
    	seekBar.setValueText(((ModeSelector)ix.host).formatPrimaryValue(50));
        return true;
    }
}
