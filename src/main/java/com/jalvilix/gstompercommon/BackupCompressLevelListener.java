/*
 * On each click, calls GlobalSettingsActivity.updateBackupCompressLevel() and writes the returned
 * int into backupCompressLevelTitle as text.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.TextView;

class BackupCompressLevelListener implements View.OnClickListener {

  final GlobalSettingsActivity parent;
  final TextView backupCompressLevelTitle;

  BackupCompressLevelListener(GlobalSettingsActivity GlobalSettingsActivity,
      TextView backupCompressLevelTitle) {
    this.parent = GlobalSettingsActivity;
    this.backupCompressLevelTitle = backupCompressLevelTitle;
  }

  /** {@inheritDoc} */
  @Override
  public void onClick(View v) {
    // The listener keeps no state of its own, so the activity's method alone decides the new
    // level, and the title shows exactly what it returns.
    final int value = parent.updateBackupCompressLevel();
    backupCompressLevelTitle.setText(String.valueOf(value));
  }
}
