package com.jalvilix.audio.settings;

/**
 * The description of the effect loaded in a slot, and the mode it runs in.
 */
public class EffectSettings {
	public final String name;
	public int mode;

	public EffectSettings(String name) {
		this.name = name;
	}

	public void reset() {
		mode = 0;
	}
}
