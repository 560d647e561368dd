package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press switches the strip flag and shows it on the strips and the link panel.
 */
class ExtendedSwitchLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	ExtendedSwitchLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.stripFlag = !owner.stripFlag;
		owner.refreshStripEnabled();
		if (owner.arrangerPanel != null)
			owner.arrangerPanel.setStripFlag(owner.stripFlag);
		return true;
	}
}
