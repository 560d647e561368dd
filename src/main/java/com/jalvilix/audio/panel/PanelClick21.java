package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Editor action button. In the key modes 4 to 6 it waits for the next key as the value, in the
 * source
 * mode 9 it toggles applying the source to all lanes, and otherwise it resets the value to its
 * default.
 */
class PanelClick21 implements View.OnClickListener {
	final MixerPanel owner;

	PanelClick21(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (owner.laneEditMode) {
			case 4:
			case 5:
			case 6:
				owner.startPending(owner.laneEditMode);
				break;
			case 9:
				owner.setApplyToAll(!owner.applyToAll);
				break;
			default:
				owner.resetPendingParam(owner.laneEditMode);
				break;
		}
	}
}
