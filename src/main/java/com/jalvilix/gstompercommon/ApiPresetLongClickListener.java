/*
 * Long-press handler for one preset button: it builds and shows the panel dialog for its
 * ButtonGroupPanel and returns true, so the long press counts as consumed.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

class ApiPresetLongClickListener implements View.OnLongClickListener {
	
	final ApiPanel api;
	final ButtonGroupPanel preset;

	ApiPresetLongClickListener (ApiPanel api, ButtonGroupPanel da) {
		this.api = api;
		this.preset = da;
	}
	
	@Override
    public boolean onLongClick (View v) {
		api.buildPanelDialog(preset).show();
        return true;
    }
}
