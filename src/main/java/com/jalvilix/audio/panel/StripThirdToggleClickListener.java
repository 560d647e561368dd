package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * A channel strip's third toggle: the LFO's tempo sync (efx 2), for an effect whose LFO can
 * follow the tempo (mode 2); switching it on restarts the effect in time.
 */
class StripThirdToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	StripThirdToggleClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		final EffectChannel channel = owner.mixerModel().channels[index];
		final EffectSettings settings = channel.mixer.getSettings();
		if (settings != null && settings.mode == 2) {
			final byte value = (byte) (((CompoundButton) v).isChecked() ? 1 : 0);
			owner.setChannelParam(channel, 2, value, -1);
			if (value == 1)
				owner.applyChannel(channel);
		}
	}
}
