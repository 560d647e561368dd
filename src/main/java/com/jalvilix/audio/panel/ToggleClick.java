/*
 * On click, copies the button's checked state into panel.stereoLayer and the step flags' enabled
 * flag, then reloads the panel.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

class ToggleClick implements View.OnClickListener {
	final MixerPanel panel;
	final ControlPanel2 controls;
	
	ToggleClick(MixerPanel panel, ControlPanel2 c_p) {
		this.panel = panel;
		controls = c_p;
	}

	@Override
	public void onClick(View v) {
		final boolean tval = ((CompoundButton) v).isChecked();
		panel.stereoLayer = tval;
		controls.stepFlags.setEnabledFlag(tval);
		
		// The reload comes last so that it sees both new values.
		panel.reloadPanel();
	}
}
