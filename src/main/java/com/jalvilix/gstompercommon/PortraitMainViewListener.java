/*
 * Spinner listener that saves the chosen portrait main view position under the portraitMainViewPos
 * key.
 */
package com.jalvilix.gstompercommon;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class PortraitMainViewListener
		implements AdapterView.OnItemSelectedListener {
	final GlobalSettingsActivity host;
	final int portraitPos;
	final SharedPreferences prefs;
	PortraitMainViewListener(GlobalSettingsActivity host, int portraitPos, SharedPreferences prefs) {
		this.host = host;
		this.portraitPos = portraitPos;
		this.prefs = prefs;
	}
	@Override
	public void onItemSelected(AdapterView parent, View v, int pos, long id)
	{
		int cur = portraitPos;
		// Positions 0 to 2 map to themselves; any other position keeps the constructor's
		// portraitPos, so an extra item stores that earlier value.
		switch (pos) {
		case 0: cur = 0; break;
		case 1: cur = 1; break;
		case 2: cur = 2; break;
		}
		// Writes only on a change; if the key is absent, the comparison uses portraitPos.
		if (cur != prefs.getInt("portraitMainViewPos", portraitPos)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("portraitMainViewPos", cur);
			editor.apply();
		}
	}
	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
