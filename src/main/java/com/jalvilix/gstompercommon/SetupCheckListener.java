package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.jalvilix.audio.panel.MixerPanel;

/**
 * The note grid setup's check box: sets the grid option and keeps it in the preferences.
 */
class SetupCheckListener implements CompoundButton.OnCheckedChangeListener {
	final NoteGridScreen owner;
	final SharedPreferences preferences;

	SetupCheckListener(NoteGridScreen owner, SharedPreferences preferences) {
		this.owner = owner;
		this.preferences = preferences;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		MixerPanel.gridOptionEnabled = isChecked;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("gridOptionEnabled", isChecked);
		editor.apply();
	}
}
