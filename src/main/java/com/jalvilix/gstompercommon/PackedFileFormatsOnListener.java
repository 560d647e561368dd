/*
 * A click turns packed file formats on: FileSettings.packedFileFormats becomes true and
 * "usePackedFileFormats" is saved as true, even if it already was.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;

import com.jalvilix.audio.storage.FileSettings;

class PackedFileFormatsOnListener implements View.OnClickListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  PackedFileFormatsOnListener(
      GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onClick(View v) {
    FileSettings.packedFileFormats = true;
    SharedPreferences.Editor editor = prefs.edit();
    // Same key as PackedFileFormatsOffListener, so the last of the two clicked decides the stored
    // value.
    editor.putBoolean("usePackedFileFormats", true);
    editor.apply();
  }
}
