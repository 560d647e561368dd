/*
 * Sets MixerPanel.meterEnabled from a switch, starts or stops the controller's timer thread to
 * match, and saves the value under "vuMetersFollow".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.audio.panel.MixerPanel;

class VuMetersFollowListener implements CompoundButton.OnCheckedChangeListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  VuMetersFollowListener(
      GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    MixerPanel.meterEnabled = isChecked;
    // The branch tests the field just set, so it always follows isChecked: true starts the timer
    // thread, false stops it.
    if (MixerPanel.meterEnabled) {
      parent.controller.startTimerThread();

    } else {
      parent.controller.stopTimerThread();
    }
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("vuMetersFollow", isChecked);
    editor.apply();
  }
}
