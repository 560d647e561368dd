/*
 * Mirrors a switch into the static ParamSender.allowPtrnChgSmpOvlp and saves the same value under
 * the preference key "allowPtrnChgSmpOvlp", so running code and later reads of the preferences
 * agree.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.ParamSender;

class AllowPtrnChgSmpOvlpListener implements CompoundButton.OnCheckedChangeListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  AllowPtrnChgSmpOvlpListener(
      GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    ParamSender.allowPtrnChgSmpOvlp = isChecked;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("allowPtrnChgSmpOvlp", isChecked);
    // apply() updates the in-memory preferences at once and writes them to disk in the background;
    // it reports no failure.
    editor.apply();
  }
}
