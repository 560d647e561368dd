/*
 * On a click, selects mode 4 on the controller, whatever view was clicked.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class Preset4ClickListener implements View.OnClickListener {

	final MixerPanel controller;

	Preset4ClickListener(MixerPanel controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		controller.selectMode((byte) 4);
	}

}
