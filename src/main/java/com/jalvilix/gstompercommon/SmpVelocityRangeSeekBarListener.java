/*
 * Turns user drags on a seek bar into the percentage that ModeSelector holds as its velocity
 * range, saves it as "smpVelocityRangePercent", and updates the title through
 * GlobalSettingsActivity.formatVelocityRange.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.android.common.widget.SeekBarListenerBase;
import com.jalvilix.audio.param.ModeSelector;

class SmpVelocityRangeSeekBarListener extends SeekBarListenerBase {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;
  final TextView smpVelocityRangeTitle;

  SmpVelocityRangeSeekBarListener (GlobalSettingsActivity GlobalSettingsActivity,
      SharedPreferences prefs, TextView smpVelocityRangeTitle) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
    this.smpVelocityRangeTitle = smpVelocityRangeTitle;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    if (fromUser) {
      // The seek bar runs in the opposite direction of the stored percentage.
      final int range = 100 - progress;
      // Worked through: progress 30 gives range 70; if ModeSelector already holds 70, nothing is
      // written, otherwise it is set and stored, and srcval, back at 30, is what the title
      // formats.
      if (range != ModeSelector.getVelocityRange()) {
        ModeSelector.setVelocityRange(range);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("smpVelocityRangePercent", range);
        editor.apply();
        final int srcval = 100 - range;
        smpVelocityRangeTitle.setText(GlobalSettingsActivity.formatVelocityRange(srcval));
      }
    }
  }
}
