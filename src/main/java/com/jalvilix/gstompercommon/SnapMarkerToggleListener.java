/*
 * Copies the toggle's checked state into EditorSettings.snapMarkerToZeroPass and saves it to
 * SharedPreferences under "seSnapMarkerToZeroPass".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class SnapMarkerToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SampleEditor editor;
    final SharedPreferences preferences;

    SnapMarkerToggleListener(SampleEditor editor, SharedPreferences preferences) {
        this.editor = editor;
        this.preferences = preferences;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // There is no user check here: Android also calls this for programmatic setChecked calls,
        // so those changes are saved as well.
        EditorSettings.snapMarkerToZeroPass = checked;
        SharedPreferences.Editor saver = preferences.edit();
        saver.putBoolean("seSnapMarkerToZeroPass", checked);
        saver.apply();
    }
}
