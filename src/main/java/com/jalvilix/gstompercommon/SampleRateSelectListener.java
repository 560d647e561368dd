/*
 * Parses the sample rate from the chosen option text and stores it under "initSampleRate" when it
 * differs from the stored value, or from def if none is stored.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class SampleRateSelectListener implements AdapterView.OnItemSelectedListener {
	
	final GlobalSettingsActivity owner;
	final String[] sampleRateOptions;
	final SharedPreferences prefs;
	final int def;
	
	SampleRateSelectListener(
			GlobalSettingsActivity owner,
			String[] sampleRateOptions,
			SharedPreferences prefs,
			int def) {
		this.owner = owner;
		this.sampleRateOptions = sampleRateOptions;
		this.prefs = prefs;
		this.def = def;
	}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	String str = sampleRateOptions[position];
    	// Each option must start with digits directly followed by "Hz": "48000Hz" yields 48000,
    	// while a missing "Hz" or a space before it makes substring or parseInt throw.
    	String nstr = str.substring(0, str.indexOf("Hz"));
    	int value = Integer.parseInt(nstr);
		int defaultSampleRate = def;
    	if (value != prefs.getInt("initSampleRate", defaultSampleRate)) {
	        SharedPreferences.Editor ed = prefs.edit();
	        ed.putInt("initSampleRate", value);
	        ed.apply();
    	}
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    	// Do Nothing
    }

}
