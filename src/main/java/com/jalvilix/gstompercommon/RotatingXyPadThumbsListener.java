/*
 * Sets the static AbsXyPad.rotatingThumbs from a switch and saves it under "rotatingXyPadThumbs",
 * so the flag changes at once for the XY pad class and is also kept in the preferences.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.android.common.xypad.AbsXyPad;

class RotatingXyPadThumbsListener implements CompoundButton.OnCheckedChangeListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  RotatingXyPadThumbsListener(
      GlobalSettingsActivity globalSettingsActivity,
      SharedPreferences prefs) {
    this.parent = globalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // One static flag on the base class, so the value is shared rather than set per pad instance.
    AbsXyPad.rotatingThumbs = isChecked;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("rotatingXyPadThumbs", isChecked);
    editor.apply();
  }
}
