/*
 * Applies one switch to the static relativeTouchPos flags of three widget base classes (vertical
 * seek bar, horizontal seek bar and XY pad) and saves it under the single key
 * "fadersRelativeTouchPos".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.android.common.seekbar.AbsHorizontalSeekBar;
import com.jalvilix.android.common.seekbar.AbsVerticalSeekBar;
import com.jalvilix.android.common.xypad.AbsXyPad;

class FadersRelativeTouchListener implements CompoundButton.OnCheckedChangeListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  FadersRelativeTouchListener(
      GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // All three flags get the same value here, which lets one stored key restore them together.
    AbsVerticalSeekBar.relativeTouchPos = isChecked;
    AbsHorizontalSeekBar.relativeTouchPos = isChecked;
    AbsXyPad.relativeTouchPos = isChecked;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("fadersRelativeTouchPos", isChecked);
    editor.apply();
  }
}
