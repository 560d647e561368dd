package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.audio.panel.MixerPanel;

/**
 * The MIDI out toggle: the sequencer's notes, clock, start and stop go out to the attached
 * devices while it is on; kept under midiOutEnabled.
 */
class MidiOutListener implements CompoundButton.OnCheckedChangeListener {

  final GlobalSettingsActivity parent;
  final SharedPreferences prefs;

  MidiOutListener(GlobalSettingsActivity GlobalSettingsActivity, SharedPreferences prefs) {
    this.parent = GlobalSettingsActivity;
    this.prefs = prefs;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    MixerPanel.setMidiOutEnabled(isChecked);
    prefs.edit().putBoolean("midiOutEnabled", isChecked).apply();
  }
}
