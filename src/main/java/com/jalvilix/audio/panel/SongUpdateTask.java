package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

/**
 * After the pattern changed (run on the main thread): the pages show the new pattern's steps, the
 * song editor its slots and the song position, when one is bound.
 */
class SongUpdateTask implements Task {
	final MixerPanel owner;

	SongUpdateTask(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.refreshView();
		owner.refreshPatternSlots();
		owner.refreshPatternSlotStates();
		if (owner.songPanel != null) owner.songPanel.setTrack(owner.songPosition, owner.chain.size);
	}
}
