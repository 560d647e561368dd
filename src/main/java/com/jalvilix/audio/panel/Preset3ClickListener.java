/*
 * On a click, selects mode 3 on the controller, whatever view was clicked.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class Preset3ClickListener implements View.OnClickListener {

	final MixerPanel controller;

	Preset3ClickListener(MixerPanel controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		controller.selectMode((byte) 3);
	}

}
