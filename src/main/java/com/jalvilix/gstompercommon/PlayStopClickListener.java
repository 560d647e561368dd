/*
 * While MixerPanel is muted, a click advances the octave index through nextOctaveIndex; otherwise
 * it toggles playback on the host.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panel.MixerPanel;

class PlayStopClickListener implements View.OnClickListener {
	final PanelHost panel;
	PlayStopClickListener(PanelHost panel) {
		this.panel = panel;
	}
	public void onClick(View v) {
		if (MixerPanel.muted)
			panel.mixerPanel.setOctaveIndex(panel.mixerPanel.nextOctaveIndex());
		else
			panel.togglePlayback();
	}
}
