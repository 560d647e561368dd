/*
 * Routes a tap on the mode button: with the mixer's link flag set it applies the controller's
 * linked mode, otherwise it opens the owner's mode options dialog.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panel.MixerPanel;

class PanelClickListener implements View.OnClickListener {
	final StepSequencerPanel owner;

	PanelClickListener(StepSequencerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(MixerPanel.sendLinked == true) {
			owner.controller.applyMode(owner.controller.linkedMode());
		} else {
			owner.showOptionsDialog();
		}
	}
};
