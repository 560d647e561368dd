package com.jalvilix.audio.panels;

/**
 * The input strip: its level meter.
 */
public class Panner extends BasePanel {
	public StereoMeter meter;

	// ---- The sample editor's transport: what it does, and who starts playing or recording ----

	/** Told when the transport is asked to play or to record. */
	public interface Listener {
		void onPlay();

		void onRecord();
	}

	public boolean playing, recording, looping;
	public StatusDisplay statusDisplay;
	public Listener listener;

	public void play() {
		playing = true;
		if (listener != null)
			listener.onPlay();
	}

	/** Recording runs along with playback. */
	public void record() {
		playing = recording = true;
		if (listener != null)
			listener.onRecord();
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}
}
