/*
 * On each click, asks GlobalSettingsActivity.updateBackupBpm() for a value and shows that int as
 * text in backupBpmTitle.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.TextView;

class BackupBpmListener implements View.OnClickListener {

  final GlobalSettingsActivity parent;
  final TextView backupBpmTitle;

  BackupBpmListener(GlobalSettingsActivity GlobalSettingsActivity,
      TextView backupBpmTitle) {
    this.parent = GlobalSettingsActivity;
    this.backupBpmTitle = backupBpmTitle;
  }

  /** {@inheritDoc} */
  @Override
  public void onClick(View v) {
    // The activity handles whatever the setting change involves; this listener only displays the
    // number it returns.
    final int value = parent.updateBackupBpm();
    backupBpmTitle.setText(String.valueOf(value));
  }
}
