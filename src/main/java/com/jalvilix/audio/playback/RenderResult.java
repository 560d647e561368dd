package com.jalvilix.audio.playback;

/**
 * What one render call did: frames written and the source distance it advanced.
 */
public class RenderResult {
	public int frames;
	public float advance;
}
