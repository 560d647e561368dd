/*
 * Long press inverts the current part's enabled flag through setTrackLocked on the selected track,
 * redraws the patch display and shows a hint with part.enabled read afterwards.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.effect.StepSequencerPart;

class FillInHoldLongClickListener implements View.OnLongClickListener {
	final MixerPanel host;

	FillInHoldLongClickListener(MixerPanel host) {
		this.host = host;
	}
	
	@Override
	public boolean onLongClick(View v) {
		final StepSequencerPart part = host.currentPart();
		// The fixed 14 is passed along unchanged together with the selected track and the inverted
		// flag.
		host.setTrackLocked(host.selectedTrack, !part.enabled, 14);
		host.updatePatchDisplay();
		((CustomButton) v).showHint("Fill-in Hold: " + (part.enabled ? "ON" : "OFF"));
	    return true;
	}
}
