/*
 * Click switches pad channel index back to its normal layer. It clears the host's mutedFlags
 * entry, puts target into mode 0, refreshes all panels, relabels target from the channel settings
 * and then refreshes the volume, pan and XY controls.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * Selects the normal layer. Clearing mutedFlags makes value edits use paramsNormal, type 1 and
 * formatLevel.
 */
class PadLowClickListener implements View.OnClickListener {
	final MixerPanel host;
	final int index;
	final ChannelFlags target;
	final VerticalSeekBar volumeSeekBar;
	final VerticalSeekBar panSeekBar;
	final XyPad xyPad;

	PadLowClickListener(MixerPanel host, int index, ChannelFlags target, VerticalSeekBar volumeSeekBar, VerticalSeekBar panSeekBar, XyPad xyPad) {
		this.host = host;
		this.index = index;
		this.target = target;
		this.volumeSeekBar = volumeSeekBar;
		this.panSeekBar = panSeekBar;
		this.xyPad = xyPad;
	}

	@Override
	public void onClick(View v) {
		// This is cleared before anything is refreshed, so refreshAllPanels and the three controls
		// below run with the normal layer already selected.
		host.mutedFlags[index] = false;
		target.setMode(0);
		
		final EffectSlot state = host.mixerModel().channels[index].mixer;
		final EffectSettings s = state.getSettings();
		
		host.refreshAllPanels();
		
		// Without settings all four labels are cleared. Otherwise the normal pair is passed first,
		// while PadHighClickListener passes the alternate pair first.
		if (s == null) {
			target.applyLabels(null, null, null, null);
		} else {
			target.applyLabels(s.nameOn, s.nameOff, s.nameAltOn, s.nameAltOff);
		}
		
		// These refreshes run last, after the layer flag, the mode and the labels have changed.
		volumeSeekBar.refresh();
		panSeekBar.refresh();
		xyPad.refresh();
	}
}
