/*
 * Sets MixerPanel.timerEnabled from a switch, starts or stops the controller's update thread to
 * match, and saves the value under "paramModFollow".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.audio.panel.MixerPanel;

class ParamModFollowListener implements CompoundButton.OnCheckedChangeListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  ParamModFollowListener(
      GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    MixerPanel.timerEnabled = isChecked;
    // The branch reads the field just assigned, so it always follows isChecked: true starts the
    // update thread, false stops it.
    if (MixerPanel.timerEnabled) {
      parent.controller.startUpdateThread();

    } else {
      parent.controller.stopUpdateThread();
    }
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("paramModFollow", isChecked);
    editor.apply();
  }
}
