// Stand-in for the native voices an instrument (drum part or synth patch) renders its notes with.
package com.jalvilix.audio.unit;

public class VoiceUnit {
	/** The velocity each note (0..127) was last started with since the voices stopped or the note was released; 0: none. */
	public final byte[] started = new byte[128];

	/** Starts a voice on the note. */
	public void play(int note, int velocity) {
		started[note & 127] = (byte) velocity;
	}

	/** Ends the voice on the note. */
	public void release(int note) {
		started[note & 127] = 0;
	}

	public void render(float[][] buffers, int frames) {
		for (float[] b : buffers)
			java.util.Arrays.fill(b, 0, frames, 0f);
	}

	public void stop() {
		java.util.Arrays.fill(started, (byte) 0);
	}

	public void reset() {
		stop();
	}
}
