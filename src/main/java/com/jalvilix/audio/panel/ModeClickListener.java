/*
 * Click moves the host's initialZoom to its next wrapped value, clears any cached oscillatorPanels
 * and shows a warning for some of the new values.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.BankView;

class ModeClickListener implements View.OnClickListener {
	final MixerPanel host;
	final BankView target;

	ModeClickListener(MixerPanel host, BankView target) {
		this.host = host;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		host.initialZoom = host.nextWrapped(host.initialZoom);
		
		// The handler gets message 0 only when panels were cached, so a click with nothing cached
		// posts nothing.
		if (host.oscillatorPanels != null) {
			host.oscillatorPanels = null;
			target.handler.sendEmptyMessage(0);
		}
		
		// Values 1 and 2 each show their own host warning, and any other value shows none.
		switch (host.initialZoom) {
		case 1:
			host.showMissingSequencerWarning(v.getContext());
			break;

		case 2:
			host.showMissingSynthWarning(v.getContext());
			break;
			
		default:
			break;
		}
		
	}
}
