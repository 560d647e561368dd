/*
 * Lowers noise gate 1's threshold by one, clamps it, then writes the result to the shared
 * EditorSettings field, the label, the seek bar and SharedPreferences under
 * "seNoiseGate1ThresholdDb".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

class NoiseGate1DownClick implements View.OnClickListener {
    final SampleEditor editor;
    final TextView view;
    final Resources resources;
    final SeekBar bar;
    final SharedPreferences preferences;

    NoiseGate1DownClick(SampleEditor editor, TextView view, Resources resources, SeekBar bar, SharedPreferences preferences) {
        this.editor = editor;
        this.view = view;
        this.resources = resources;
        this.bar = bar;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View clicked) {
        int threshold = EditorSettings.noiseGate1ThresholdDb - 1;
        // The floor is -40: at -40 a press gives -41, which is clamped back to -40, so repeated
        // presses stay there.
        if (threshold < -40) {
            threshold = -40;
        }

        EditorSettings.noiseGate1ThresholdDb = threshold;
        view.setText(resources.getString(StringRes.noiseGateThresholdFormat, threshold, 1));
        // Progress is the threshold plus 40, so -40 maps to 0 and -6 maps to 34.
        bar.setProgress(threshold + 40);
        SharedPreferences.Editor saver = preferences.edit();
        saver.putInt("seNoiseGate1ThresholdDb", threshold);
        saver.apply();
    }
}
