/*
 * Turns the chosen spinner position into an interval length and stores it under "modApplyIntvLen"
 * when it differs from the stored value.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class ModApplyIntervalListener implements AdapterView.OnItemSelectedListener {
	
	final GlobalSettingsActivity owner;
	final int def;
	final SharedPreferences prefs;
	
	ModApplyIntervalListener(
			GlobalSettingsActivity owner,
			int def,
			SharedPreferences prefs) {
		this.owner = owner;
		this.def = def;
		this.prefs = prefs;
	}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        int value = 0;
        // Positions 0 to 4 give 1, 4, 8, 16 and 32, so position 2 stores 8; any other position
        // falls back to def.
        switch (pos) {
            case 0:
            	value = 1;
            	break;
            case 1:
            	value = 4;
            	break;
            case 2:
            	value = 8;
            	break;
            case 3:
            	value = 16;
            	break;
            case 4:
            	value = 32;
            	break;
            default:
            	value = def;
            	break;
        }
        int defLevel = def;
        // def is also the default when nothing is stored, so choosing the entry equal to def
        // before any write stores nothing.
        if (value != prefs.getInt("modApplyIntvLen", defLevel)) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("modApplyIntvLen", value);
            ed.apply();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    	// Do Nothing
    }

}
