/*
 * Turns user moves of the zero-pass seek bar into a scan range, stores it in the shared
 * EditorSettings field, shows it in the label and saves it under "seZeroPassScanRange".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.android.common.widget.SeekBarListenerBase;

class ZeroPassRangeSeekListener extends SeekBarListenerBase {
    final SampleEditor editor;
    final TextView view;
    final Resources resources;
    final SharedPreferences preferences;

    ZeroPassRangeSeekListener(SampleEditor editor, TextView view, Resources resources, SharedPreferences preferences) {
        super();
        this.editor = editor;
        this.view = view;
        this.resources = resources;
        this.preferences = preferences;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
        // Programmatic progress changes arrive with fromUser false and are ignored, so only user
        // moves change or save the range.
        if (fromUser) {
            // Each bar step is worth 5, starting at 5: progress 0 gives 5, and progress 3 gives 3
            // * 5 + 5 = 20; nothing is clamped.
            int range = value * 5 + 5;
            EditorSettings.zeroPassScanRange = range;
            view.setText(resources.getString(StringRes.zeroPassScanRangeFormat, range));
            SharedPreferences.Editor saver = preferences.edit();
            saver.putInt("seZeroPassScanRange", range);
            saver.apply();
        }
    }
}
