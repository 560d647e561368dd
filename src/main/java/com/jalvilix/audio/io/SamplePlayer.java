package com.jalvilix.audio.io;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.playback.Sample;
import com.jalvilix.audio.playback.SampleReader;
import com.jalvilix.audio.playback.Voice;

/**
 * Plays one sample at a time from its start, for previews in the sample editor; render mixes the
 * playing sample into the engine's output.
 */
public class SamplePlayer {
	final SampleReader reader = new SampleReader();
	final Voice voice = new Voice(AudioEngine.instance);

	public void play(Sample sample) {
		reader.setSample(sample);
		voice.start(reader);
	}

	/** Plays frames from to end; a looped play goes on from loopStart each time it reaches end. */
	public void play(Sample sample, int from, int end, boolean looped, int loopStart) {
		reader.setSample(sample);
		voice.startWith(reader, from, end, looped, loopStart);
	}

	public void stop() {
		voice.release();
	}

	public void render(float[][] buffers, int frames) {
		if (voice.isActive())
			voice.render(buffers, frames);
	}
}
