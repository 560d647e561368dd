/*
 * Sets MixerPanel.showPlayPosition from a switch, asks the activity's controller to highlight all
 * row groups again, and saves the value under "ledBarFollow".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.audio.panel.MixerPanel;

class LedBarFollowListener implements CompoundButton.OnCheckedChangeListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  LedBarFollowListener(
      GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    MixerPanel.showPlayPosition = isChecked;
    // Called after the flag is set, so the refresh runs with the new value already in place.
    parent.controller.highlightAllRowGroups();
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("ledBarFollow", isChecked);
    editor.apply();
  }
}
