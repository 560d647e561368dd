/*
 * On each click, takes the int returned by GlobalSettingsActivity.updateMaxBackupCount() and shows
 * it in maxBackupCountTitle.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.TextView;

class MaxBackupCountListener implements View.OnClickListener {

  final GlobalSettingsActivity parent;
  final TextView maxBackupCountTitle;

  MaxBackupCountListener(GlobalSettingsActivity GlobalSettingsActivity,
      TextView maxBackupCountTitle) {
    this.parent = GlobalSettingsActivity;
    this.maxBackupCountTitle = maxBackupCountTitle;
  }

  /** {@inheritDoc} */
  @Override
  public void onClick(View v) {
    // The listener keeps no copy of the count; the title always shows what the activity returned.
    final int value = parent.updateMaxBackupCount();
    maxBackupCountTitle.setText(String.valueOf(value));
  }
}
