/*
 * Click passes the button's checked state, read at click time, to host.setAccentChained.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

class StickyModeClickListener implements View.OnClickListener {
	final MixerPanel host;

	StickyModeClickListener(MixerPanel host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		boolean checked = ((CompoundButton)v).isChecked();
		host.setAccentChained(checked);
	}
}
