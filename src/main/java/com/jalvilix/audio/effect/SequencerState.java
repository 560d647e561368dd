package com.jalvilix.audio.effect;

import com.jalvilix.audio.playback.Synthesizer;

/**
 * The master section of the sequencer: its two parameters (0 volume, 1 pan) as steps may
 * automate them, the synth that plays the master output, and the step the sequencer is on.
 */
public class SequencerState extends EffectBase {
	public Synthesizer synth;
	public int currentStep;
	/** The master FX channel and the master pitch. */
	public EffectChannel channel;
	public float pitch;

	public SequencerState() {
		super(1, 1, 2, 0);
		params = new byte[2];
	}
}
