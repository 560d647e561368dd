/*
 * Copies each checked-state change of the compound button into target.linkChecked, keeping the
 * ChannelFlags in step with the control without writing to the mixer model.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelFlags;

class PadLinkCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel host;
	final ChannelFlags target;

	PadLinkCheckListener(MixerPanel host, ChannelFlags target) {
		this.host = host;
		this.target = target;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		target.linkChecked = isChecked;
	}
}
