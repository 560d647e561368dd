/*
 * Stores the audio system picked in a spinner under "audioSystem" and refreshes the settings view;
 * a change away from system 1 to 0, 2 or 3 also sets the latency back to zero.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

class AudioSystemSelectListener implements AdapterView.OnItemSelectedListener {
	
	final GlobalSettingsActivity owner;
	final SharedPreferences prefs;
	final int def;
	final View view;
	final SeekBar latency;
	final TextView latencyValue;
	
	AudioSystemSelectListener(
			GlobalSettingsActivity owner,
			SharedPreferences prefs,
			int def,
			View view,
			SeekBar latency,
			TextView latencyValue) {
		this.owner = owner;
		this.prefs = prefs;
		this.def = def;
		this.view = view;
		this.latency = latency;
		this.latencyValue = latencyValue;
	}

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Comparing with the stored value, or def when none is stored, means reselecting the
        // current system does nothing.
        int value = owner.audioSystemFromPosition(position);
        int defaultSystem = def;
        int oldValue = prefs.getInt("audioSystem", defaultSystem);
        if (value != oldValue) {
        	switch (value) {
	        	case 0:
	            case 2:
	            case 3:
	            SharedPreferences.Editor ed = prefs.edit();
	            ed.putInt("audioSystem", value);
		        ed.apply();
		        // apply() updates the in-memory preferences at once, so refreshAudioSettings
		        // already reads the new system before the write reaches disk.
		        owner.refreshAudioSettings(view, prefs);
		        // leaving system 1 resets the latency to 0 ms
	        	if (oldValue == 1) {
	        		owner.setLatency(0);
	        		latency.setProgress(0);
	        		latencyValue.setText("0ms");
	        	}
	        	break;
	            // Value 1 and any value other than 0, 2 and 3 land here, so entering system 1
	            // never touches the latency.
	            default:
	            SharedPreferences.Editor e = prefs.edit();
	            e.putInt("audioSystem", value);
		        e.apply();
		        owner.refreshAudioSettings(view, prefs);
		        break;
	        }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    	// Do Nothing
    }

}
