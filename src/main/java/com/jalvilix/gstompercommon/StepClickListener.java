/*
 * Forwards a tap on pattern slot padIndex to the panel's padListener, passing the controller's
 * song slot context, false, and the tapped view.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class StepClickListener implements View.OnClickListener {

	final SongEditPanelBase panel;
	final int padIndex;
	StepClickListener(SongEditPanelBase panel, int padIndex) {
		this.panel = panel;
		this.padIndex = padIndex;
	}

	@Override
	public void onClick(View v) {
		panel.padListener.onSlotClick(padIndex, panel.controller.songSlotContext, false, v);
	}
}
