package com.jalvilix.audio.effect;

/**
 * The notes held down on the play keyboard; releasing sends their note-offs.
 */
public class Keyboard {
	final ParamSender sender;
	final boolean[] held = new boolean[128];
	int channel;

	Keyboard(ParamSender sender) {
		this.sender = sender;
	}

	public void releaseKeys() {
		for (int note = 0; note < held.length; note++)
			if (held[note]) {
				sender.sendNoteOff(channel, note, -1, -1, true);
				held[note] = false;
			}
	}

	public void resetState() {
		channel = 0;
	}
}
