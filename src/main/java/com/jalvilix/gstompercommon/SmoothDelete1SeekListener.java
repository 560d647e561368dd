/*
 * Turns user moves of the smooth delete 1 seek bar into a crossfade amount, stores it in the
 * shared EditorSettings field, shows it in the label and saves it to SharedPreferences.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.android.common.widget.SeekBarListenerBase;

class SmoothDelete1SeekListener extends SeekBarListenerBase {
    final SampleEditor editor;
    final TextView view;
    final Resources resources;
    final SharedPreferences preferences;

    SmoothDelete1SeekListener(SampleEditor editor, TextView view, Resources resources, SharedPreferences preferences) {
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
            // Reverses the buttons' offset: progress 0 gives 5 and 495 gives 500; no clamp is
            // applied here.
            int amount = value + 5;
            EditorSettings.smoothDelete1XfadeMs = amount;
            view.setText(resources.getString(StringRes.smoothDeleteXfadeFormat, amount, 1));
            SharedPreferences.Editor saver = preferences.edit();
            saver.putInt("seSmoothDelete1XfadeMs", amount);
            saver.apply();
        }
    }
}
