package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * Shows the song position in the song panel, when one is bound.
 */
class SongUpdateTask implements Task {
	final MixerPanel owner;

	SongUpdateTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		if (owner.songPanel != null) owner.songPanel.setTrack(owner.songPosition, owner.chain.size);
	}
}
