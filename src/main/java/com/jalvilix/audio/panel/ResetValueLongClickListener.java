/*
 * Long press resets a channel's level bar to the middle of its range by passing that value to the
 * bar's own seek listener. It then refreshes all panels and shows the midpoint formatted for the
 * current layer.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.settings.EffectSettings;

class ResetValueLongClickListener implements View.OnLongClickListener {
	final MixerPanel host;
	final VerticalSeekBar seekBar;
	final int index;

	ResetValueLongClickListener(MixerPanel host, VerticalSeekBar seekBar, int index) {
		this.host = host;
		this.seekBar = seekBar;
		this.index = index;
	}

	@Override
	public boolean onLongClick(View v) {
		// Integer division rounds down: a maximum of 127 gives 63, and 100 gives 50.
		int value = seekBar.getMaxValue() / 2;
		// Passing fromUser true makes a listener such as PadValueSeekListener write the value to
		// the model, just as a drag would.
		seekBar.getSeekListener().onValueChanged(seekBar, value, true);
		host.refreshAllPanels();
		final boolean muted = host.mutedFlags[index];
		
		final EffectChannel channel = host.mixerModel().channels[index];
		final EffectSettings s = channel.mixer.getSettings();
		if (s != null) {
			// The hint uses formatAltLevel for a muted channel and formatLevel otherwise. No hint
			// appears when the settings are missing.
			String text = muted ? s.formatAltLevel(value) : s.formatLevel(value); 
			seekBar.showHint(text);
		}
		
		return true;
	}
}
