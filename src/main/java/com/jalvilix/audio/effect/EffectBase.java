package com.jalvilix.audio.effect;

import java.util.Random;

/**
 * Root of the parameter models: a byte parameter set, a second byte set (flags) and a grid of
 * steps, [part][track], whose per-step values override the parameters while a pattern plays.
 */
public abstract class EffectBase {
	public byte[] params;
	public int paramCount;
	public byte[] flags;
	public int flagCount;
	public Track[][] grid;
	public EventPool eventPool;
	public Random random = new Random();
	public boolean muted = false;
	public boolean soloed = false;

	public EffectBase(int parts, int tracks, int paramCount, int flagCount) {
		this(parts, tracks, paramCount, flagCount, 0);
	}

	/**
	 * noteCount is the number of notes a step can hold (at most 12).
	 */
	public EffectBase(int parts, int tracks, int paramCount, int flagCount, int noteCount) {
		this.paramCount = paramCount;
		this.flagCount = flagCount;
		grid = new Track[parts][tracks];
		for (int i = 0; i < parts; i++)
			for (int j = 0; j < tracks; j++)
				grid[i][j] = new Track(paramCount, noteCount);
	}

	/**
	 * Removes every step's value of param, so the param plays its own value at every step.
	 */
	public void clearParam(int param) {
		for (Track[] tracks : grid)
			for (Track track : tracks)
				track.data[param] = -128;
	}

	/** Same as clearParam (the FX chain list's reset). */
	public void resetParameter(int param) {
		clearParam(param);
	}

	// Hooks the models extend; the base keeps no state for them.
	void configure(int i0, int i1, int i2, int i3, float f0, int i4, int i5, float f1) {
	}

	public void select(int index) {
	}

	public void sendAllParams(int xChannel, int zChannel, int insEfxHostId) {
	}

	public void onLoad(int context, boolean state, boolean random, boolean newLabel, int[] insReplaceIndex) {
	}

	public void resetPosition() {
	}

	public void beginChange() {
	}

	public void endChange() {
	}

	public void setTempo(float rate) {
	}

	public void reset() {
	}

	public void activate() {
	}

	public void deactivate() {
	}

	/**
	 * The value step (part, track) sets for param index, or -128 when the step leaves it unset.
	 */
	public byte computeTrackValue(int index, int part, int track, int phrase, int channel) {
		return grid[part][track].data[index];
	}

	/**
	 * The 16-bit value step (part, track) sets in slots index and index + 1.
	 */
	public short resolveWideParam(int index, int part, int track, int phrase, int channel) {
		return grid[part][track].getPitch(index);
	}

	/**
	 * Frames a note of length steps lasts at stepFrames frames per step; 0 means one shot.
	 */
	int computeDuration(byte length, int stepFrames) {
		return length * stepFrames;
	}

	/**
	 * Copies row source of the first steps rows' tracks onto every other row marked in selection.
	 */
	void copyPageToOthers(int source, int tracks, int except, boolean[] selection) {
		if (selection == null)
			return;
		for (int r = 0; r < grid.length && r < selection.length; r++) {
			if (r == source || r == except || !selection[r])
				continue;
			for (int t = 0; t < tracks && t < grid[r].length; t++)
				grid[r][t].copyFrom(grid[source][t]);
		}
	}
}
