/*
 * Saves the switch state under "monophonyEnabled" and does nothing else; no static field is set,
 * so the change exists only in the preferences.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class MonophonyEnabledListener implements CompoundButton.OnCheckedChangeListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  MonophonyEnabledListener(
      GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("monophonyEnabled", isChecked);
    // apply() stores the edit in memory at once and writes it to disk in the background.
    editor.apply();
  }
}
