/*
 * Click switches pad channel index to its muted layer. It sets the host's mutedFlags entry, puts
 * target into mode 1, refreshes all panels, relabels target from the channel settings and then
 * refreshes the volume, pan and XY controls.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * Selects the muted layer. Setting mutedFlags makes value edits use paramsMuted, type 4 and
 * formatAltLevel.
 */
class PadHighClickListener implements View.OnClickListener {
	final MixerPanel host;
	final int index;
	final ChannelFlags target;
	final VerticalSeekBar volumeSeekBar;
	final VerticalSeekBar panSeekBar;
	final XyPad xyPad;

	PadHighClickListener(MixerPanel host, int index, ChannelFlags target, VerticalSeekBar volumeSeekBar, VerticalSeekBar panSeekBar, XyPad xyPad) {
		this.host = host;
		this.index = index;
		this.target = target;
		this.volumeSeekBar = volumeSeekBar;
		this.panSeekBar = panSeekBar;
		this.xyPad = xyPad;
	}

	@Override
	public void onClick(View v) {
		// This is set before anything is refreshed, so refreshAllPanels and the three controls
		// below run with the muted layer already selected.
		host.mutedFlags[index] = true;
		target.setMode(1);
		
		final EffectSlot state = host.mixerModel().channels[index].mixer;
		final EffectSettings s = state.getSettings();
		
		host.refreshAllPanels();
	
		// Without settings all four labels are cleared. Otherwise the alternate pair is passed
		// first, the reverse of the order PadLowClickListener uses.
		if (s == null) {
			target.applyLabels(null, null, null, null);
		} else {
			target.applyLabels(s.nameAltOn, s.nameAltOff, s.nameOn, s.nameOff);
		}
		
		// These refreshes run last, after the layer flag, the mode and the labels have changed.
		volumeSeekBar.refresh();
		panSeekBar.refresh();
		xyPad.refresh();
	}
}
