/*
 * Turns user moves of the noise gate 2 seek bar into a threshold, stores it in the shared
 * EditorSettings field, shows it in the label and saves it to SharedPreferences.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.android.common.widget.SeekBarListenerBase;

class NoiseGate2SeekListener extends SeekBarListenerBase {
    final SampleEditor editor;
    final TextView view;
    final Resources resources;
    final SharedPreferences preferences;

    NoiseGate2SeekListener(SampleEditor editor, TextView view, Resources resources, SharedPreferences preferences) {
        super();
        this.editor = editor;
        this.view = view;
        this.resources = resources;
        this.preferences = preferences;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
        // Programmatic changes, such as the buttons' setProgress calls, arrive with fromUser false
        // and are skipped, so nothing is saved twice.
        if (fromUser) {
            // Reverses the buttons' offset: progress 0 gives -40 and 34 gives -6; no clamp is
            // applied here.
            int threshold = value + -40;
            EditorSettings.noiseGate2ThresholdDb = threshold;
            view.setText(resources.getString(StringRes.noiseGateThresholdFormat, threshold, 2));
            SharedPreferences.Editor saver = preferences.edit();
            saver.putInt("seNoiseGate2ThresholdDb", threshold);
            saver.apply();
        }
    }
}
