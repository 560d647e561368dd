/*
 * Raises noise gate 2's threshold by one, clamps it, then writes the result to the shared
 * EditorSettings field, the label, the seek bar and SharedPreferences under
 * "seNoiseGate2ThresholdDb".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

class NoiseGate2UpClick implements View.OnClickListener {
    final SampleEditor editor;
    final TextView view;
    final Resources resources;
    final SeekBar bar;
    final SharedPreferences preferences;

    NoiseGate2UpClick(SampleEditor editor, TextView view, Resources resources, SeekBar bar, SharedPreferences preferences) {
        this.editor = editor;
        this.view = view;
        this.resources = resources;
        this.bar = bar;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View clicked) {
        int threshold = EditorSettings.noiseGate2ThresholdDb + 1;
        // The ceiling is -6: at -6 a press gives -5, which is clamped back to -6, so repeated
        // presses stay there.
        if (threshold > -6) {
            threshold = -6;
        }

        EditorSettings.noiseGate2ThresholdDb = threshold;
        view.setText(resources.getString(StringRes.noiseGateThresholdFormat, threshold, 2));
        // Progress is the threshold plus 40, so -6 maps to 34 and -40 maps to 0.
        bar.setProgress(threshold + 40);
        SharedPreferences.Editor saver = preferences.edit();
        saver.putInt("seNoiseGate2ThresholdDb", threshold);
        saver.apply();
    }
}
