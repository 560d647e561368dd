package com.jalvilix.audio.effect;

/**
 * One loaded set: the drum parts and synth patches the sequencer plays, and the master values
 * (level, 16-bit pitch, routing) a ParamBuffer automates.
 */
public class MixerModel {
	public StepSequencerPart[] parts;
	public GridPatch[] patches;
	/** Steps in one pattern cycle. */
	public int stepCount = 16;
	public int outputMode;
	public int inputMode;
	public int routeMode;
	public boolean enabled = true;
	final byte[] params = new byte[3];
	final byte[] extraParams = new byte[0];

	public MixerModel(StepSequencerPart[] parts, GridPatch[] patches) {
		this.parts = parts;
		this.patches = patches;
	}

	public void setParam(int index, byte value) {
		params[index] = value;
	}

	public byte getParam(int index) {
		return params[index];
	}

	public void setExtraParam(int index, byte value) {
		extraParams[index] = value;
	}

	public byte getExtraParam(int index) {
		return extraParams[index];
	}
}
