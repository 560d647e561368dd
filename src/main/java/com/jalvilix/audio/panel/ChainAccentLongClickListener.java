package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.ui.HintDisplay;
import com.jalvilix.android.common.view.CustomToggleButton;

class ChainAccentLongClickListener implements View.OnLongClickListener {

	final MixerPanel controller;
	final HintDisplay listener;

	ChainAccentLongClickListener(MixerPanel controller, HintDisplay listener) {
		this.controller = controller;
		this.listener = listener;
	}

	@Override
	public boolean onLongClick(View v) {

		// The caption and hint read layoutReady after this call, so they show the state it leaves.
		controller.setTrigAccentChained(!controller.layoutReady, v.getContext());
		
		((CustomToggleButton)v).setCaption(new StringBuilder().append("Chain Trig~Acc: ").append((controller.layoutReady)? "ON" : "OFF")
				.toString());
		
		// The hint is shown only when chaining is on, and is skipped if no HintDisplay was given.
		if (controller.layoutReady && listener != null)
			listener.showHint("STEPMODE", "ACCENT ACC/TRIG chained");

		return true;
	}

}
