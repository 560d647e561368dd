/*
 * Follows user drags of the pitch-bend-up slider. The progress becomes the shared
 * ParamTable.pitchBendUp range, is shown in the label and is saved as pitchBendUpRange.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.android.common.widget.SeekBarListenerBase;
import com.jalvilix.audio.params.ParamTable;

class PitchBendUpSeekListener extends SeekBarListenerBase
    {
    final SynthDialogBase owner;
    final TextView label;
    final SharedPreferences prefs;

    PitchBendUpSeekListener(SynthDialogBase owner,
                            TextView label,
                            SharedPreferences prefs)
        {
        this.owner = owner;
        this.label = label;
        this.prefs = prefs;
        }

    @Override
    public void onProgressChanged(SeekBar seekBar,
                                  int progress,
                                  boolean fromUser)
        {
        // Changes made by code, such as setProgress, arrive with fromUser false and are skipped,
        // so nothing is written for them.
        if (fromUser)
            {
            // The range is the raw progress with no offset or clamp. Progress 2 sets a range of 2.
            int value = progress;
            ParamTable.pitchBendUp = value;
            label.setText(String.valueOf(value));
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("pitchBendUpRange", value);
            // apply() writes asynchronously, so many drag steps do not stall the UI thread.
            ed.apply();
            }
        }
    }
