package com.jalvilix.audio.effect;

/**
 * The controller values last sent on one MIDI channel.
 */
public class Channel {
	public final byte[] controllers = new byte[128];

	public void reset() {
		java.util.Arrays.fill(controllers, (byte) 0);
	}
}
