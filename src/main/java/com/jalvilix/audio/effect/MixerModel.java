package com.jalvilix.audio.effect;

import com.jalvilix.audio.playback.SampleLoader;
import com.jalvilix.audio.soundset.SoundSetOptions;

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
	/** Pads picked, by part and by patch; while syncFlags is on the picks also flag them. */
	public boolean[] partFlags;
	public boolean[] patchFlags;
	public int midiChannel;
	/** Groove: swing 50..75, the beat unit and beats per group, and the steps one move takes. */
	public int swing = 50;
	public int beatUnit = 4;
	public int beatGroup = 4;
	public int stepSize = 1;
	public int selectedBank;
	/** The pattern's name, its speed (a multiple of the tempo) and the clock ticks of one step. */
	public String name = "";
	public float speed = 1f;
	public int ticksPerStep = 6;
	/** The send effect channels, the set's options, and positions (parts) and slots (patches). */
	public EffectChannel[] channels;
	public SoundSetOptions settings;
	public int positionCount;
	public int slotCount;
	/** Muting one track mutes all selected ones; effect settings follow the tempo. */
	public boolean multiMute;
	public boolean syncFlags;
	public final byte[] params = new byte[3];
	/** Four sample mute groups: the parts in each, and whether the group is switched on. */
	public boolean[] muteGroup0, muteGroup1, muteGroup2, muteGroup3;
	public boolean muteGroup0Selected, muteGroup1Selected, muteGroup2Selected, muteGroup3Selected;
	final byte[] extraParams = new byte[0];

	public MixerModel(StepSequencerPart[] parts, GridPatch[] patches) {
		this.parts = parts;
		this.patches = patches;
		partFlags = new boolean[parts == null ? 0 : parts.length];
		muteGroup0 = new boolean[partFlags.length];
		muteGroup1 = new boolean[partFlags.length];
		muteGroup2 = new boolean[partFlags.length];
		muteGroup3 = new boolean[partFlags.length];
		patchFlags = new boolean[patches == null ? 0 : patches.length];
		positionCount = parts == null ? 0 : parts.length;
		slotCount = patches == null ? 0 : patches.length;
	}

	/** Unloads the parts' samples. */
	public void release() {
		for (int i = 0; i < positionCount; i++)
			SampleLoader.release(parts[i]);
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

	/**
	 * With multiMute on, a selected track takes every selected track with it.
	 */
	public void setTrackMuted(int track, boolean muted) {
		for (int i = 0; i < parts.length; i++)
			if (i == track || multiMute && partFlags[track] && partFlags[i])
				parts[i].muted = muted;
	}

	public void setPatchMuted(int patch, boolean muted) {
		patches[patch].muted = muted;
	}

	/**
	 * Marks or unmarks the note on step (row, step) of patch patch, searching back from there
	 * for the step holding it: 1 marked, 0 unmarked, -1 not reached.
	 */
	public int toggleNote(byte note, int row, int step, int patch) {
		GridPatch p = patches[patch];
		return p.findNoteIndex(note, row, step, p.grid.length, p.grid[0].length);
	}

	/**
	 * Marks or unmarks step (row, step) of part part when it plays note: 1 marked, 0 unmarked,
	 * -1 another note.
	 */
	public int assignNote(byte note, int row, int step, int part) {
		StepSequencerPart p = parts[part];
		return p.matchNoteMark(note, row, step, p.grid.length, p.grid[0].length);
	}

	/** First and last step the pattern plays. */
	public int getRangeStart() {
		return 0;
	}

	public int getRangeEnd() {
		return stepCount - 1;
	}

	/** FX parameters (five per send channel) whose moves the pattern records. */
	public final boolean[][] recordedParams = new boolean[3][5];

	/** Switches recording of one FX parameter of a send channel on or off. */
	public void toggleParam(int param, int channel) {
		recordedParams[channel][param] = !recordedParams[channel][param];
	}
}
