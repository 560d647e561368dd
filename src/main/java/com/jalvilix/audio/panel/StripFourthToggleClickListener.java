package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * A channel strip's option toggle shows its value pairs on the XY pad instead of the two sliders.
 */
class StripFourthToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	StripFourthToggleClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		final boolean checked = ((CompoundButton) v).isChecked();
		owner.channelFlagsA[index] = checked;
		owner.channelStrips[index].setXyPadMode(checked);
		owner.channelStrips[index].setXyPadLayout(checked);
		owner.refreshChannelState();
	}
}
