package com.jalvilix.audio.panel;

import android.view.View;

/**
 * The editor's menu button shows the editor menu.
 */
class ChorusMenuClickListener implements View.OnClickListener {
	final MixerPanel owner;

	ChorusMenuClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showEditorMenu();
	}
}
