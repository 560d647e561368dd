/*
 * Saves the out-cab default whenever the spinner reports a selection: it converts the selected
 * position through owner.outCabIndex, sets MidiConfig.outCabDefault and stores it under
 * "midiOutCabDefault".
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.jalvilix.audio.midi.MidiConfig;

class OutCabDefaultListener implements AdapterView.OnItemSelectedListener {
	
	final GlobalSettingsActivity owner;
	final Spinner spOutCab;
	final SharedPreferences prefs;

	OutCabDefaultListener(
			GlobalSettingsActivity owner, Spinner spOutCab, SharedPreferences prefs) {
		this.owner = owner;
		this.spOutCab = spOutCab;
		this.prefs = prefs;
	}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the position from spOutCab itself rather than the position argument, and writes
        // even when the value is unchanged.
        int newOutCabDefault = owner.outCabIndex(spOutCab.getSelectedItemPosition());
        MidiConfig.outCabDefault = newOutCabDefault;
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("midiOutCabDefault", newOutCabDefault);
        ed.apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    	// Do Nothing
    }

}
