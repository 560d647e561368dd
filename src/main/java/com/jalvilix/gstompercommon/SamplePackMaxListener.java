/*
 * On each click, shows the int returned by GlobalSettingsActivity.updateSamplePackMax() in
 * samplePackMaxTitle.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.TextView;

class SamplePackMaxListener implements View.OnClickListener {

  final GlobalSettingsActivity parent;
  final TextView samplePackMaxTitle;

  SamplePackMaxListener(GlobalSettingsActivity GlobalSettingsActivity,
      TextView maxBackupCountTitle) {
    this.parent = GlobalSettingsActivity;
    // The constructor argument is named maxBackupCountTitle, but it becomes samplePackMaxTitle.
    this.samplePackMaxTitle = maxBackupCountTitle;
  }

  /** {@inheritDoc} */
  @Override
  public void onClick(View v) {
    final int value = parent.updateSamplePackMax();
    samplePackMaxTitle.setText(String.valueOf(value));
  }
}
