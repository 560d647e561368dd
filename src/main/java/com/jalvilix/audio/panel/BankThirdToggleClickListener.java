package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The live-value toggle shows live parameter values instead of the stored ones.
 */
class BankThirdToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	BankThirdToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setActiveAndRefresh(((CompoundButton) v).isChecked());
	}
}
