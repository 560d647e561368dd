/*
 * Turns user drags on a seek bar into a float BPM through MixerPanel.fromStoredValue, sets both
 * ParamSender.defaultBpm and ParamSender.bpm to it, shows it formatted in defaultBpmTitle and
 * saves it as "defaultBpm".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.android.common.widget.SeekBarListenerBase;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.util.ParamFormatter;

class BpmSeekBarListener extends SeekBarListenerBase {

  final GlobalSettingsActivity parent;
  final TextView defaultBpmTitle;
  final SharedPreferences prefs;

  BpmSeekBarListener (GlobalSettingsActivity GlobalSettingsActivity,
      TextView defaultBpmTitle, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.defaultBpmTitle = defaultBpmTitle;
    this.prefs = prefs;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    // Changes with fromUser false, such as setProgress calls made from code, are skipped, so
    // positioning the bar programmatically neither changes the tempo nor writes the preference.
    if (fromUser) {
      final float bpm = MixerPanel.fromStoredValue(progress, 1);
      ParamSender.defaultBpm = bpm;
      ParamSender.bpm = bpm;
      defaultBpmTitle.setText(ParamFormatter.format(bpm, false));
      SharedPreferences.Editor editor = prefs.edit();
      editor.putFloat("defaultBpm", bpm);
      editor.apply();
    }
  }
}
