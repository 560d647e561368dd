package com.jalvilix.audio.voice;

/**
 * Root of the pooled playing things (voices and events): whether one is active or in use, and
 * how it is released, reset and handed back.
 */
public abstract class VoiceBase {
	public boolean isActive() {
		return false;
	}

	public boolean isInUse() {
		return isActive();
	}

	public void release() {
	}

	public void reset() {
	}

	public void recycle() {
		reset();
	}
}
