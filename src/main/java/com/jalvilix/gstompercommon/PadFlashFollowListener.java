/*
 * Sets the static MixerPanel.levelsEnabled from a switch and saves the value under
 * "padFlashFollow"; the field and the key are named differently, so both must be kept in step.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.audio.panel.MixerPanel;

class PadFlashFollowListener implements CompoundButton.OnCheckedChangeListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  PadFlashFollowListener(
      GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    MixerPanel.levelsEnabled = isChecked;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("padFlashFollow", isChecked);
    editor.apply();
  }
}
