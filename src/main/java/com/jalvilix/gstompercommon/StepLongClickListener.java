/*
 * Forwards a hold on pattern slot padIndex to padListener. When no listener is set it returns
 * false, which leaves the long-press event unconsumed.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class StepLongClickListener implements View.OnLongClickListener {

	final SongEditPanelBase panel;
	final int padIndex;
	StepLongClickListener(SongEditPanelBase panel, int padIndex) {
		this.panel = panel;
		this.padIndex = padIndex;
	}

	@Override
	public boolean onLongClick(View v) {
		return (panel.padListener != null) && panel.padListener.onSlotLongClick(padIndex, panel.controller.songSlotContext, false, v);
	}
}
