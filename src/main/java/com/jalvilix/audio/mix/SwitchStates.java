package com.jalvilix.audio.mix;

/**
 * A mixer's settings switches (output/routing options), one byte state each.
 */
public class SwitchStates {
	private final byte[] states = new byte[8];

	public byte getState(int index) {
		return states[index];
	}

	public void setState(int index, byte state) {
		states[index] = state;
	}
}
