package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press switches following the selected chain entry in the pattern view on or off; the
 * toggle's icon shows it.
 */
class MainToggleLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	MainToggleLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.highlightEnabled = !owner.highlightEnabled;
		owner.infoPanel.setHighlighted(owner.highlightEnabled);
		return true;
	}
}
