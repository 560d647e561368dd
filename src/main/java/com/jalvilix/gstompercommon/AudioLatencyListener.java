/*
 * Maps the latency spinner position to a stored "audioLatencyLevel" value, using one of three
 * tables chosen by the two constructor flags, and writes it only when it differs from what is
 * stored.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class AudioLatencyListener implements AdapterView.OnItemSelectedListener {
	
	final GlobalSettingsActivity owner;
	final boolean cAsioEnabled;
	final boolean cOboeEnabled;
	final SharedPreferences prefs;
	final int defAudioLatencyLevel;
	
	AudioLatencyListener(
			GlobalSettingsActivity owner,
			boolean cAsioEnabled,
			boolean cOboeEnabled,
			SharedPreferences prefs,
			int defAudioLatencyLevel) {
		this.owner = owner;
		this.cAsioEnabled = cAsioEnabled;
		this.cOboeEnabled = cOboeEnabled;
		this.prefs = prefs;
		this.defAudioLatencyLevel = defAudioLatencyLevel;
	}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The initial -1 is always replaced, since every switch below has a default branch.
        int value = -1;
        // cAsioEnabled wins over cOboeEnabled when both are set. Positions 0 to 3 give -2 to 1, so
        // position 0 stores -2; any other position stores 0.
        if (cAsioEnabled) {
            switch (pos) {
                case 0:
                    value = -2;
                    break;
                case 1:
                    value = -1;
                    break;
                case 2:
                    value = 0;
                    break;
                case 3:
                    value = 1;
                    break;
                default:
                	value = 0;
                    break;
            }
        } else if (cOboeEnabled) {
            // Positions 0 to 2 give -1 to 1; for example position 2 stores 1.
            switch (pos) {
                case 0:
                    value = -1;
                    break;
                case 1:
                    value = 0;
                    break;
                case 2:
                    value = 1;
                    break;
                default:
                	value = 0;
                    break;
            }
        } else {
            // Only positions 0 and 1 are distinct here, giving 0 and 1.
            switch (pos) {
                case 0:
                    value = 0;
                    break;
                case 1:
                    value = 1;
                    break;
                default:
                	value = 0;
                    break;
            }
        }
        // When nothing is stored yet the comparison uses defAudioLatencyLevel, so picking the
        // level equal to that default writes nothing.
        int defLevel = defAudioLatencyLevel;
        if (value != prefs.getInt("audioLatencyLevel", defLevel)) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("audioLatencyLevel", value);
            ed.apply();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    	// Do Nothing
    }

}
