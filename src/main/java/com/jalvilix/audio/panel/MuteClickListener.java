package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Turns pattern pre-select on (after the confirmation dialog, unless switched off) or off.
 */
class MuteClickListener implements View.OnClickListener {
	final MixerPanel owner;

	MuteClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmPreSelect(((CompoundButton) v).isChecked(), v.getContext());
	}
}
