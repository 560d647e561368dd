/*
 * On a click, writes the controller's free slot number as master parameter 0, then refreshes the
 * section knobs and the main view in that order.
 */
package com.jalvilix.audio.panel;

import android.view.View;

class SynthResetClickListener implements View.OnClickListener {

	final MixerPanel controller;

	SynthResetClickListener(MixerPanel controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {

		final int emptySlot = controller.findFreeSlot();

		// The int slot is narrowed to a byte, so only its low 8 bits are stored.
		controller.setMasterParam(0, (byte) emptySlot, true, 0);
		controller.updateSectionKnobs();

		controller.refreshMain();
	}

}
