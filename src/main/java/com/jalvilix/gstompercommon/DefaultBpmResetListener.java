/*
 * On click, steps ParamSender.defaultBpm down with a floor of 20, copies it into ParamSender.bpm,
 * and brings the title, the seek bar position and the stored "defaultBpm" preference in line with
 * it.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.util.ParamFormatter;

class DefaultBpmResetListener implements View.OnClickListener {

  final GlobalSettingsActivity parent;
  final TextView defaultBpmTitle;
  final SeekBar defaultBpmSeekBar;
  final SharedPreferences prefs;

  DefaultBpmResetListener(GlobalSettingsActivity GlobalSettingsActivity,
      TextView defaultBpmTitle, SeekBar defaultBpmSeekBar, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.defaultBpmTitle = defaultBpmTitle;
    this.defaultBpmSeekBar = defaultBpmSeekBar;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onClick(View v) {
    // Lowers the default tempo by 0.1 BPM, but not below 20.
    float bpm = ((int)(ParamSender.defaultBpm * 10) - 10) / 10f;
    // Worked through: 120.57 times 10 truncates to 1205, minus 10 is 1195, divided by 10f is
    // 119.5; 20.4 gives 19.4, which this line raises to 20.
    ParamSender.defaultBpm = bpm < 20 ? 20 : bpm;
    ParamSender.bpm = ParamSender.defaultBpm;
    defaultBpmTitle.setText(ParamFormatter.format(ParamSender.defaultBpm, false));
    // The seek bar receives the clamped value converted by MixerPanel.toStoredValue, so its
    // position follows the new tempo.
    defaultBpmSeekBar.setProgress(MixerPanel.toStoredValue(ParamSender.defaultBpm));
    SharedPreferences.Editor editor = prefs.edit();
    editor.putFloat("defaultBpm", ParamSender.defaultBpm);
    editor.apply();
  }
}
