/*
 * Handles a long press by flipping trigger/accent chaining on the mixer panel, showing an ON/OFF
 * hint on the pressed button, and logging an event when chaining ends up on. The pressed view must
 * be a CustomToggleButton, or the cast fails.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.log.EventLogger;
import com.jalvilix.android.common.view.CustomToggleButton;

class ChainAccentLongClickListener implements View.OnLongClickListener {

	final MixerPanel controller;
	final EventLogger listener;

	ChainAccentLongClickListener(MixerPanel controller, EventLogger listener) {
		this.controller = controller;
		this.listener = listener;
	}

	@Override
	public boolean onLongClick(View v) {

		// Passes the negation of layoutReady, so each long press requests the opposite state. The
		// hint and log check below read layoutReady again after this call.
		controller.setTrigAccentChained(!controller.layoutReady, v.getContext());
		
		((CustomToggleButton)v).showHint(new StringBuilder().append("Chain Trig~Acc: ").append((controller.layoutReady)? "ON" : "OFF")
				.toString());
		
		// The hint is shown only when chaining is on, and is skipped if no EventLogger was given.
		if (controller.layoutReady && listener != null)
			listener.logEvent("STEPMODE", "ACCENT ACC/TRIG chained");

		// Returning true consumes the long press.
		return true;
	}

}
