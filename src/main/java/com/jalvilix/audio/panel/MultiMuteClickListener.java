/*
 * Click passes the button's checked state to host.applyModeFlagged, together with the fixed value
 * 99.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

class MultiMuteClickListener implements View.OnClickListener {
	final MixerPanel host;

	MultiMuteClickListener(MixerPanel host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		boolean checked = ((CompoundButton)v).isChecked();
		host.applyModeFlagged(checked, 99);
	}
}
