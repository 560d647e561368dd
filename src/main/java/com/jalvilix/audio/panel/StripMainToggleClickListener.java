package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelFlags;

/**
 * A channel strip's enable toggle: off bypasses the effect (parameter 2 at 1), on puts it back.
 * It is written as the strip's sliders are, so an armed bypass is recorded while playing.
 */
class StripMainToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;
	final ChannelFlags strip;

	StripMainToggleClickListener(MixerPanel owner, int index, ChannelFlags strip) {
		this.owner = owner;
		this.index = index;
		this.strip = strip;
	}

	@Override
	public void onClick(View v) {
		final byte bypass = (byte) (((CompoundButton) v).isChecked() ? 0 : 1);
		owner.setGlobalChannelParam(owner.mixerModel().channels[index], 2, bypass, true, -1);
		owner.refreshChannelState();
	}
}
