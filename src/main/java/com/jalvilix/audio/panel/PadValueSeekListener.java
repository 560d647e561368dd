/*
 * Handles changes on a channel's level bar. It picks the normal or muted layer from mutedFlags,
 * writes the value as parameter type 1 or 4 with the matching ControlTable id, reapplies the
 * channel when the slot's tempo value moved, and shows a formatted hint.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.settings.EffectSettings;

class PadValueSeekListener extends VerticalSeekBarListener {
	final MixerPanel host;
	final VerticalSeekBar seekBar;
	final int index;
	
	PadValueSeekListener(MixerPanel host, int index, VerticalSeekBar seekBar) {
		super();
		this.host = host;
		this.index = index;
		this.seekBar = seekBar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar verticalSeekBar, int value, boolean fromUser) {
		// Changes with fromUser false are ignored, so setting the bar from code does not write
		// back to the model.
		if (fromUser) {
			final boolean muted = host.mutedFlags[index];
			final byte val = (byte) value;
			final int type = muted ? 4 : 1;
			
			final EffectChannel effectChannel = host.mixerModel().channels[index];
			final EffectSlot effect = effectChannel.mixer;
			// The tempo value is read before the write, so any change caused by
			// setGlobalChannelParam can be detected below.
			final float effectAmount0 = effect.tempo.value;
			final int[] map = muted ? ControlTable.altLevelCtrlIds : ControlTable.levelCtrlIds;
			final int paramId = map[index];
			host.setGlobalChannelParam(effectChannel, type, val, false, paramId);
			
			// applyChannel runs only when parameters 2 and 0 both equal 1 and the tempo value
			// differs from before the write.
			if (effect.getEfxParam(2) == 1 && effect.getEfxParam(0) == 1) {
				final float effectAmount1 = effect.tempo.value;
				if (effectAmount0 != effectAmount1) {
					host.applyChannel(effectChannel);
				}
			}

			final EffectSettings s = effect.getSettings();
			if (s != null) {
				// The formatter follows the same layer as the write: formatAltLevel when muted and
				// formatLevel otherwise.
				String text = muted ? s.formatAltLevel(val) : s.formatLevel(val); 
				seekBar.showHint(text);
            }
		}
	}
}
