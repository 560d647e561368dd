/*
 * Writes the pan enable check box state as a channel parameter on each click.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

/**
 * Writes 1 when checked and 0 when unchecked to parameter 67 (pan enable).
 */
class PanelClick18 implements View.OnClickListener {
	final MixerPanel owner;
	final ControlPanel2 controls;

	PanelClick18(MixerPanel owner, ControlPanel2 controls) {
		this.owner = owner;
		this.controls = controls;
	}

	@Override
	public void onClick(View v) {
		// CompoundButton has already toggled before onClick runs, so isChecked is the new state;
		// PanelCheckListener3 mirrors the same change into panSection.
		owner.setChannelParam(owner.currentChannel, 67, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), 118);
	}
}
