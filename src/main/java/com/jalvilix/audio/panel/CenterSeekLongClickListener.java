/*
 * Resets a seek bar to the middle of its range on a long click and shows the centred value as a
 * hint.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * LongClick listener that centers a seekbar
 * 
 */

class CenterSeekLongClickListener implements View.OnLongClickListener {

    final MixerPanel panel;
    final VerticalSeekBar seekBar;

    CenterSeekLongClickListener (MixerPanel panel, VerticalSeekBar seekBar) {
        this.panel=panel;
        this.seekBar=seekBar;
    }

    public boolean onLongClick (View v) {

        // Integer division, so an odd maximum rounds down: 201 centres at 100.
        int levelValue=seekBar.getMaxValue()/2;
        seekBar.getSeekListener().onValueChanged(seekBar, levelValue, true);

        seekBar.setValue(levelValue);

        // Only the hint is shifted; with a centre of 100 the hint shows the formatted 0.
        levelValue-=100;

        seekBar.showHint(ParamFormatter.format(levelValue));

        return true;
    }
}
