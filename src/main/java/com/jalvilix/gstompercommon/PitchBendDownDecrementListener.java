/*
 * Lowers the shared ParamTable.pitchBendDown range by one on click, keeping it at 0 or above. The
 * new value is mirrored into the label, the slider and the pitchBendDownRange preference.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.audio.params.ParamTable;

class PitchBendDownDecrementListener implements View.OnClickListener
    {
    final SynthDialogBase owner;
    final TextView label;
    final SeekBar slider;
    final SharedPreferences prefs;

    PitchBendDownDecrementListener(SynthDialogBase owner,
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
        int value = ParamTable.pitchBendDown - 1;
        // The clamp keeps the range at 0, so pressing at 0 leaves 0 instead of -1.
        if (value<0)
            value = 0;
        ParamTable.pitchBendDown = value;
        label.setText(String.valueOf(value));
        // A setProgress call from code reports fromUser as false to any seek listener on the
        // slider.
        slider.setProgress(value);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("pitchBendDownRange", value);
        // apply() commits the edit asynchronously, so the click does not wait on storage.
        ed.apply();
        }
    }
