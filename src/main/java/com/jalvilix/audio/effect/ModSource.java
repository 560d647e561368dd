package com.jalvilix.audio.effect;

/**
 * The modulation source of a drum part; its mode is one of ModeUtil's (0 envelope, 1 LFO).
 */
public class ModSource {
	public int mode;
}
