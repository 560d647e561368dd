package com.jalvilix.audio.view;

/**
 * Told when the user drags a detail view to a new position (in frames).
 */
public interface WaveformMarkerListener {
	void onMarkerMoved(WaveformDetailVisualizer source, float offset);
}
