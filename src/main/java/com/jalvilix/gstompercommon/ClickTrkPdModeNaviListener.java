/*
 * Sets the static MixerPanel.muted from a switch and saves the same value under the key
 * "clickTrkPdModeNavi"; the field and the key have different names, so searching for one will not
 * find the other.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.audio.panel.MixerPanel;

class ClickTrkPdModeNaviListener implements CompoundButton.OnCheckedChangeListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  ClickTrkPdModeNaviListener(
      GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  /** {@inheritDoc} */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    MixerPanel.muted = isChecked;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("clickTrkPdModeNavi", isChecked);
    editor.apply();
  }
}
