/*
 * On each click, calls GlobalSettingsActivity.updateSamplePackCompressLevel() and writes the
 * returned int into samplePackCompressLevelTitle.
 */
package com.jalvilix.gstompercommon;

import android.view.View;
import android.widget.TextView;

class SamplePackCompressLevelListener implements View.OnClickListener {

  final GlobalSettingsActivity parent;
  final TextView samplePackCompressLevelTitle;

  SamplePackCompressLevelListener(GlobalSettingsActivity GlobalSettingsActivity,
      TextView backupCompressLevelTitle) {
    this.parent = GlobalSettingsActivity;
    // The constructor argument is named backupCompressLevelTitle, but it is stored as this
    // listener's sample pack title.
    this.samplePackCompressLevelTitle = backupCompressLevelTitle;
  }

  /** {@inheritDoc} */
  @Override
  public void onClick(View v) {
    final int value = parent.updateSamplePackCompressLevel();
    samplePackCompressLevelTitle.setText(String.valueOf(value));
  }
}
