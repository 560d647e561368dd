/*
 * Lowers smooth delete 1's crossfade amount by one, clamps it, then writes the result to the
 * shared EditorSettings field, the label, the seek bar and SharedPreferences under
 * "seSmoothDelete1XfadeMs".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

class SmoothDelete1DownClick implements View.OnClickListener {
    final SampleEditor editor;
    final TextView view;
    final Resources resources;
    final SeekBar bar;
    final SharedPreferences preferences;

    SmoothDelete1DownClick(SampleEditor editor, TextView view, Resources resources, SeekBar bar, SharedPreferences preferences) {
        this.editor = editor;
        this.view = view;
        this.resources = resources;
        this.bar = bar;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View clicked) {
        int amount = EditorSettings.smoothDelete1XfadeMs - 1;
        // The floor is 5: at 5 a press gives 4, which is clamped back to 5.
        if (amount < 5) {
            amount = 5;
        }

        EditorSettings.smoothDelete1XfadeMs = amount;
        view.setText(resources.getString(StringRes.smoothDeleteXfadeFormat, amount, 1));
        // Progress is the amount minus 5, so 5 maps to 0 and 500 maps to 495.
        bar.setProgress(amount - 5);
        SharedPreferences.Editor saver = preferences.edit();
        saver.putInt("seSmoothDelete1XfadeMs", amount);
        saver.apply();
    }
}
