/*
 * Raises the shared ParamTable.pitchBendDown range by one on click, capped at 24. The result is
 * mirrored into the label, the slider and the pitchBendDownRange preference.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.audio.params.ParamTable;

class PitchBendDownIncrementListener implements View.OnClickListener
    {
    final SynthDialogBase owner;
    final TextView label;
    final SeekBar slider;
    final SharedPreferences prefs;

    PitchBendDownIncrementListener(SynthDialogBase owner,
                                   TextView label,
                                   SeekBar slider,
                                   SharedPreferences prefs)
        {
        this.owner = owner;
        this.label = label;
        this.slider = slider;
        this.prefs = prefs;
        }

    @Override
    public void onClick(View v)
        {
        int value = ParamTable.pitchBendDown + 1;
        // The cap keeps the range at 24, so pressing at 24 leaves 24 instead of 25.
        if (value>24)
            value = 24;
        ParamTable.pitchBendDown = value;
        label.setText(String.valueOf(value));
        // Progress is the range itself with no offset, so a range of 5 puts the slider at 5.
        slider.setProgress(value);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("pitchBendDownRange", value);
        // apply() saves in the background, so the preference and the in-memory value agree without
        // blocking the click.
        ed.apply();
        }
    }
