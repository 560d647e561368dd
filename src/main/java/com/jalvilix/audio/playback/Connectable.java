package com.jalvilix.audio.playback;

import com.jalvilix.audio.sample.SampleInfo;

/**
 * Links a node to a PatchController input with a SampleInfo, and exposes its output SampleInfo.
 */
public interface Connectable
{
	public void connect(PatchController source, SampleInfo backup);
	public SampleInfo getOutput();
}
