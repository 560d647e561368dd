/*
 * Lowers the global tempo by 0.1 BPM, with a floor of 20. It then updates ParamSender.bpm, the
 * label, the slider and the saved "defaultBpm" preference so all four agree.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.util.ParamFormatter;

class BpmDownListener implements android.view.View.OnClickListener {

    final GlobalSettingsActivity owner;
    final TextView bpmLabel;
    final SeekBar bpmSlider;
    final SharedPreferences prefs;

    BpmDownListener(GlobalSettingsActivity globalsettingsactivity, TextView textview, SeekBar seekbar, SharedPreferences sharedpreferences) {
        owner = globalsettingsactivity;
        bpmLabel = textview;
        bpmSlider = seekbar;
        prefs = sharedpreferences;
    }

    @Override
    public void onClick(View view) {
        // The tempo is cut to tenths before stepping. Example: 120.35 * 10 = 1203.5, truncated to
        // 1203, minus 1 gives 1202, divided by 10 gives 120.2.
        float f = (float)((int)(ParamSender.bpm * 10F) - 1) / 10F;
        // Clamp at the lower bound of 20 BPM. For example, 20.0 would step to 19.9, which becomes
        // 20.
        if (f < 20F) {
            f = 20F;
        }
        ParamSender.bpm = f;
        bpmLabel.setText(ParamFormatter.format(f, false));
        // The slider does not take BPM directly; MixerPanel.toStoredValue turns the tempo into its
        // progress value.
        bpmSlider.setProgress(MixerPanel.toStoredValue(f));
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("defaultBpm", f);
        editor.apply();
    }
}
