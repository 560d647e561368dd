/*
 * Raises the global tempo by one whole BPM, capped at 999. It then updates ParamSender.bpm, the
 * label, the slider and the saved "defaultBpm" preference together.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.util.ParamFormatter;

class BpmUpListener implements android.view.View.OnClickListener {

    final GlobalSettingsActivity owner;
    final TextView bpmLabel;
    final SeekBar bpmSlider;
    final SharedPreferences prefs;

    BpmUpListener(GlobalSettingsActivity globalsettingsactivity, TextView textview, SeekBar seekbar, SharedPreferences sharedpreferences) {
        owner = globalsettingsactivity;
        bpmLabel = textview;
        bpmSlider = seekbar;
        prefs = sharedpreferences;
    }

    @Override
    public void onClick(View view) {
        // Adds ten tenths after truncating to tenths. Example: 120.35 becomes 1203 + 10 = 1213,
        // which is 121.3. Digits below a tenth are dropped.
        float f = (float)((int)(ParamSender.bpm * 10F) + 10) / 10F;
        // Clamp at the top. For example, 998.95 gives 9989 + 10 = 9999, which is 999.9 and becomes
        // 999.
        if (f > 999F) {
            f = 999F;
        }
        ParamSender.bpm = f;
        bpmLabel.setText(ParamFormatter.format(f, false));
        bpmSlider.setProgress(MixerPanel.toStoredValue(f));
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("defaultBpm", f);
        editor.apply();
    }
}
