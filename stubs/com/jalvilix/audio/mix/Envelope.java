// Stand-in for the native envelope follower/shaper of a mix channel; it leaves the sound as it is.
package com.jalvilix.audio.mix;

import com.jalvilix.audio.engine.AudioEngine;

public class Envelope {
	public float levelLeft;
	public float levelRight;

	public Envelope(AudioEngine engine) {
	}

	public void process(float[][] buffers, int frames) {
	}
}
