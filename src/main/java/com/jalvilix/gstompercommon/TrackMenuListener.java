package com.jalvilix.gstompercommon;

import com.jalvilix.audio.sample.SampleInfo;

/**
 * Receives what a track menu hands on: its two play actions and the requests to open a sample in
 * the sample editor (mode, track, the sample to edit or null for a new one).
 */
public interface TrackMenuListener {
	void onAction(int track);

	void onSecondaryAction(int track);

	void openSample(int mode, int track, SampleInfo info);
}
