package com.jalvilix.audio.panel.parts;

/**
 * Told when the selected synth track's level changes.
 */
public interface LevelListener {
	void onLevelChanged(byte level);
}
