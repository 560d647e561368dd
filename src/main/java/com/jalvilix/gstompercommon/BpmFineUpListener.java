/*
 * Raises the global tempo by 0.1 BPM, capped at 999. It then updates ParamSender.bpm, the label,
 * the slider and the saved "defaultBpm" preference together.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.util.ParamFormatter;

class BpmFineUpListener implements android.view.View.OnClickListener {

    final GlobalSettingsActivity owner;
    final TextView bpmLabel;
    final SeekBar bpmSlider;
    final SharedPreferences prefs;

    BpmFineUpListener(GlobalSettingsActivity globalsettingsactivity, TextView textview, SeekBar seekbar, SharedPreferences sharedpreferences) {
        owner = globalsettingsactivity;
        bpmLabel = textview;
        bpmSlider = seekbar;
        prefs = sharedpreferences;
    }

    @Override
    public void onClick(View view) {
        // Truncates to tenths and adds one tenth. Example: 120.35 * 10 = 1203.5, truncated to
        // 1203, plus 1 gives 1204, so the result is 120.4.
        float f = (float)((int)(ParamSender.bpm * 10F) + 1) / 10F;
        // Upper clamp. A value that already has hundredths, such as 999.05, gives 9990 + 1 = 9991,
        // which is 999.1 and becomes 999.
        if (f > 999F) {
            f = 999F;
        }
        ParamSender.bpm = f;
        bpmLabel.setText(ParamFormatter.format(f, false));
        // MixerPanel.toStoredValue turns the tempo into the slider's progress value.
        bpmSlider.setProgress(MixerPanel.toStoredValue(f));
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("defaultBpm", f);
        editor.apply();
    }
}
