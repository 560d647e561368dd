/*
 * A click turns packed file formats off: FileSettings.packedFileFormats becomes false and
 * "usePackedFileFormats" is stored as false, whatever the earlier value was.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;

import com.jalvilix.audio.storage.FileSettings;

class PackedFileFormatsOffListener implements View.OnClickListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  PackedFileFormatsOffListener(
      GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onClick(View v) {
    FileSettings.packedFileFormats = false;
    SharedPreferences.Editor editor = prefs.edit();
    // The stored key is "usePackedFileFormats", not the field's name, and
    // PackedFileFormatsOnListener writes the same key.
    editor.putBoolean("usePackedFileFormats", false);
    editor.apply();
  }
}
