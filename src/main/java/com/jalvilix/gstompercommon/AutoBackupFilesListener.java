/*
 * Keeps FileSettings.autoBackupFiles in step with a switch and stores the same boolean under
 * "autoBackupFiles" each time the checked state changes.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.audio.storage.FileSettings;

class AutoBackupFilesListener implements CompoundButton.OnCheckedChangeListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  AutoBackupFilesListener(
      GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The static field changes before the preference is written, so code that reads it sees the
    // new state at once; on or off, every change overwrites the stored value.
    FileSettings.autoBackupFiles = isChecked;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("autoBackupFiles", isChecked);
    editor.apply();
  }
}
