/*
 * Tap handler for one preset button: a tap selects the ButtonGroupPanel bound at construction
 * through the ApiPanel.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

class ApiPresetClickListener implements View.OnClickListener {
	
	final ApiPanel api;
	final ButtonGroupPanel preset;

	ApiPresetClickListener (ApiPanel api, ButtonGroupPanel da) {
		this.api = api;
		this.preset = da;
	}
	
	@Override
    public void onClick (View v) {
		api.selectPanel(preset);
    }
}
