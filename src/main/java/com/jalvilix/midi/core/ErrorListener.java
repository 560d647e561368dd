package com.jalvilix.midi.core;

/**
 * Told when the MIDI layer fails.
 */
public interface ErrorListener {
	void onError(Exception ex);
}
