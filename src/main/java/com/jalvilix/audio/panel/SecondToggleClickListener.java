package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * A channel strip's second toggle: the LFO type (efx 1) of an effect that has that switch.
 */
class SecondToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	SecondToggleClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		final EffectChannel channel = owner.mixerModel().channels[index];
		final EffectSettings settings = channel.mixer.getSettings();
		if (settings != null && settings.hasSecondSwitch)
			owner.setChannelParam(channel, 1, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
