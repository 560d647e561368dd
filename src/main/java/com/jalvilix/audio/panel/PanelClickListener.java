package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ControlPanel;

/**
 * A click on the tempo panel cycles the tempo step of the slider between 1, 5 and 10 BPM; the
 * title names the step.
 */
class PanelClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel panel;

	PanelClickListener(MixerPanel owner, ControlPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.defaultSlot = owner.defaultSlot == 1 ? 5 : owner.defaultSlot == 5 ? 10 : 1;
		panel.setTitleForMode(owner.defaultSlot);
	}
}
