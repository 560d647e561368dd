package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * A sum FX strip's name button opens the effect picker for its channel.
 */
class ChannelClick implements View.OnClickListener {
	final MasterMixerPage owner;
	/** The strip's position, which is also its mixer channel. */
	final int index;

	ChannelClick(MasterMixerPage owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.showEffectChooser(index);
	}
}
