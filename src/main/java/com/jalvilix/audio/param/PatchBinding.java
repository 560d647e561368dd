package com.jalvilix.audio.param;

import com.jalvilix.audio.playback.PatchController;

/**
 * The sample patch a drum sound plays now.
 */
public class PatchBinding {
	public PatchController controller;
}
