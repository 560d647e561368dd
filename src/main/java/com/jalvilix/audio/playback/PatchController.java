package com.jalvilix.audio.playback;

import com.jalvilix.audio.sample.SampleInfo;

/**
 * A loaded sample and the SampleInfo it was loaded from.
 */
public class PatchController {
	public final SampleInfo info;
	public final Sample sample;

	public PatchController(SampleInfo info, Sample sample) {
		this.info = info;
		this.sample = sample;
	}
}
