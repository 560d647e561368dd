package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelFlags;

/**
 * A channel strip's main toggle shows its value pairs on the XY pad instead of the two sliders.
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
		final boolean checked = ((CompoundButton) v).isChecked();
		owner.channelFlagsA[index] = checked;
		strip.setXyPadMode(checked);
		strip.setXyPadLayout(checked);
		owner.refreshChannelState();
	}
}
