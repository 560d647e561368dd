/*
 * Sets the static MixerPanel.sendEnabled from a switch and saves the value under
 * "keybFlashFollow"; the field and the key are named differently, so both must be kept in step.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.audio.panel.MixerPanel;

class KeybFlashFollowListener implements CompoundButton.OnCheckedChangeListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  KeybFlashFollowListener(
      GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    MixerPanel.sendEnabled = isChecked;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("keybFlashFollow", isChecked);
    editor.apply();
  }
}
