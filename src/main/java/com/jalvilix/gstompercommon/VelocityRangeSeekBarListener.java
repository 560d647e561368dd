/*
 * Turns user drags on a seek bar into the percentage that ParamTable holds as its velocity range,
 * saves it as "velocityRangePercent", and updates velocityRangeTitle through
 * GlobalSettingsActivity.formatVelocityRange.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvilix.android.common.widget.SeekBarListenerBase;
import com.jalvilix.audio.params.ParamTable;

class VelocityRangeSeekBarListener extends SeekBarListenerBase {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;
  final TextView velocityRangeTitle;

  VelocityRangeSeekBarListener (GlobalSettingsActivity GlobalSettingsActivity,
      SharedPreferences prefs, TextView velocityRangeTitle) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
    this.velocityRangeTitle = velocityRangeTitle;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    if (fromUser) {
      // The seek bar runs in the opposite direction of the stored percentage.
      final int range = 100 - progress;
      // Worked through: progress 0 gives range 100; if ParamTable already holds 100, nothing
      // changes, otherwise it is set and stored, and srcval, 0 again, is formatted for the title.
      if (range != ParamTable.getVelocityRange()) {
        ParamTable.setVelocityRange(range);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("velocityRangePercent", range);
        editor.apply();
        final int srcval = 100 - range;
        velocityRangeTitle.setText(GlobalSettingsActivity.formatVelocityRange(srcval));
      }
    }
  }
}
