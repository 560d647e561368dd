/*
 * Saves the in-cab default whenever the spinner reports a selection: it converts the selected
 * position through owner.inCabIndex, sets MidiConfig.inCabDefault and stores it under
 * "midiInCabDefault".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.jalvilix.audio.midi.MidiConfig;

class InCabDefaultListener implements AdapterView.OnItemSelectedListener {
	
	final GlobalSettingsActivity owner;
	final Spinner spInCab;
	final SharedPreferences prefs;
	
	InCabDefaultListener(
			GlobalSettingsActivity owner, Spinner spInCab, SharedPreferences prefs) {
		this.owner = owner;
		this.spInCab = spInCab;
		this.prefs = prefs;
	}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the position from spInCab itself rather than the position argument, and writes
        // even when the value is unchanged.
        int newInCabDefault = owner.inCabIndex(spInCab.getSelectedItemPosition());
        MidiConfig.inCabDefault = newInCabDefault;
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("midiInCabDefault", newInCabDefault);
        ed.apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    	// Do Nothing
    }

}
