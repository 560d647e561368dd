package com.jalvilix.audio.effect;

import com.jalvilix.audio.midi.MidiMessages;
import com.jalvilix.audio.param.ModeSelector;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.playback.SampleLoader;
import com.jalvilix.audio.sample.SampleFactory;
import com.jalvilix.audio.soundset.SoundSetOptions;
import com.jalvilix.ext.sound.midi.MidiSequence;
import com.jalvilix.ext.sound.midi.MidiTrackEvent;

import java.util.List;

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
	/** The insert effect channels of the master output. */
	public EffectChannel[] insertEffects;
	/** The units scenes set: insert and send effects, the master output, the global values. */
	public EffectUnit[] effectUnits = new EffectUnit[0], sendUnits = new EffectUnit[0];
	public final MasterUnit masterUnit = new MasterUnit();
	public final GlobalUnit globalUnit = new GlobalUnit();
	/** The FX chain list's rows: the three send effects (groups, as channels) and the chain (mainGroup). */
	public EffectBase[] groups;
	public final EffectBase mainGroup = globalUnit;
	public SoundSetOptions settings;
	public int positionCount;
	public int slotCount;
	/** Muting one track mutes all selected ones; effect settings follow the tempo. */
	public boolean multiMute;
	public boolean syncFlags;
	public final byte[] params = new byte[3];
	/** The steps' automation of params (source = this set); made by whoever loads the set, as it needs the engine's event pool. */
	public ParamBuffer masterParams;

	/** Removes the steps' automation of param (1: the tempo). */
	public void deleteAutomation(int param) {
		masterParams.clearAutomation(param);
	}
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

	/** The empty set loaded at start: ParamSender's count of parts and patches, each on its own host, and three send channels (delay, chorus, distortion). */
	public static MixerModel createDefault() {
		StepSequencerPart[] parts = new StepSequencerPart[ParamSender.partCount];
		for (int i = 0; i < parts.length; i++) {
			// a row of 16 steps for each of the main screen's eight bank LEDs
			parts[i] = new StepSequencerPart(8, 16, new ModeSelector(i), null);
			// A part always has its sample (empty until one loads), parameters and flags, on its host.
			parts[i].patch = SampleFactory.emptySample();
			parts[i].resetAll();
			parts[i].activate();
		}
		GridPatch[] patches = new GridPatch[ParamSender.patchCount];
		for (int i = 0; i < patches.length; i++) {
			// a host's id is its place in the mix, after the parts
			patches[i] = new GridPatch(1, 16, new ParamTable(parts.length + i), null);
			patches[i].resetParams();
			patches[i].resetFlags();
		}
		MixerModel model = new MixerModel(parts, patches);
		model.channels = new EffectChannel[3];
		String[] effects = { "Stereo Delay", "Chorus/Flanger", "Distortion" };
		for (int i = 0; i < 3; i++) {
			// one pattern of 16 steps, each with the effect's five parameters
			model.channels[i] = new EffectChannel(1, 16, 0, new EffectSlot(0, i, null));
			model.channels[i].presetIndex = model.channels[i].mixer.findPreset(effects[i]);
			model.channels[i].applyParams();
		}
		model.groups = model.channels;
		return model;
	}

	/** Releases the channels part's notes hold (leaving note edit mode). */
	public void releaseLatch(int part) {
		parts[part].releaseAll();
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

	/** The master mixer page's name for getParam (the value its confirm and reset dialogs show). */
	public byte sendValue(int index) {
		return getParam(index);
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
		return p.toggleNoteMark(note, row, step, p.grid.length, p.grid[0].length);
	}

	/**
	 * Marks or unmarks step (row, step) of part part when it plays note: 1 marked, 0 unmarked,
	 * -1 another note.
	 */
	public int assignNote(byte note, int row, int step, int part) {
		StepSequencerPart p = parts[part];
		return p.matchNoteMark(note, row, step, p.grid.length, p.grid[0].length);
	}

	/**
	 * Moves the length (1..127), the offset in the step (1..128) or the amount (0..31) of patch
	 * patch's marked notes by delta.
	 */
	public void adjustLength(int patch, int delta) {
		GridPatch p = patches[patch];
		p.setFirstAttribute(delta, p.grid.length, p.grid[0].length);
	}

	public void adjustOffset(int patch, int delta) {
		GridPatch p = patches[patch];
		p.setSecondAttribute(delta, p.grid.length, p.grid[0].length);
	}

	public void adjustAmount(int patch, int delta) {
		GridPatch p = patches[patch];
		p.setThirdAttribute(delta, p.grid.length, p.grid[0].length);
	}

	/** Copies step (row, step) of patch patch (part part) onto the same step of every other row marked in selection. */
	public void copyStep(int row, int patch, int step, boolean[] selection) {
		copyStep(patches[patch].grid, row, step, selection);
	}

	public void applyChannelMask(int row, int part, int step, boolean[] selection) {
		copyStep(parts[part].grid, row, step, selection);
	}

	static void copyStep(Track[][] g, int row, int step, boolean[] selection) {
		for (int r = 0; r < g.length && r < selection.length; r++)
			if (r != row && selection[r])
				g[r][step].copyFrom(g[row][step]);
	}

	/** The first and last step the pattern plays, counted from 1. */
	public int getRangeStart() {
		return 1;
	}

	public int getRangeEnd() {
		return stepCount;
	}

	/** FX parameters (five per send channel) whose moves the pattern records. */
	public final boolean[][] recordedParams = new boolean[3][5];

	/** Switches recording of one FX parameter of a send channel on or off. */
	public void toggleParam(int param, int channel) {
		recordedParams[channel][param] = !recordedParams[channel][param];
	}

	/** Whether param of send channel host is armed: its moves are recorded while playing. */
	public boolean isArmed(EffectBase host, int param) {
		for (int i = 0; channels != null && i < channels.length && i < recordedParams.length; i++)
			if (channels[i] == host)
				return recordedParams[i][param];
		return false;
	}

	/** The hold and latch switches, the metronome, and whether the set changed since it was saved. */
	public byte holdState, latchState;
	public boolean metronome;
	public boolean modified;
	/** The four step options switched on in the control panel's slot cells. */
	public final boolean[] stepFlags = new boolean[4];
	/** The master section: its parameters and the synth playing the master output. */
	public final SequencerState master = new SequencerState();
	/** The level meters by patch and by part, read instead of the modules' own while bank meters are on. */
	public int[] synthMeterValues, drumMeterValues;
	/** The pads' colours while the alternate source is shown, by patch and by part. */
	public int[] gridPatchAltColors, stepPartAltColors;
	/** The sequence slot and step the editor is on, and the patch in edit mode (-1 none). */
	public int currentSlot, position;
	public int editedPatch = -1;
	/** The macro panel's mode lights (Macro.flags bits) the set keeps. */
	public int macroState;
	/** The set's main mix: gain, pan and its settings switches. */
	public final com.jalvilix.audio.mix.MixSettings mixer = new com.jalvilix.audio.mix.MixSettings();

	/** Whether the mix plays module: one of this set's parts or patches, neither muted nor silenced by a solo. */
	public boolean contains(EffectModule module) {
		if (stateOf(module) == 0)
			return false;
		if (parts != null)
			for (StepSequencerPart p : parts)
				if (p == module)
					return true;
		if (patches != null)
			for (GridPatch p : patches)
				if (p == module)
					return true;
		return false;
	}

	/** Whether any part or patch has a step switched on. */
	public boolean hasContent() {
		if (parts != null)
			for (StepSequencerPart p : parts)
				if (p.hasActiveIn(p.grid.length, p.grid[0].length))
					return true;
		if (patches != null)
			for (GridPatch p : patches)
				if (p.hasActiveIn(p.grid.length, p.grid[0].length))
					return true;
		return false;
	}

	/** A module's state for its button: 0 silent (muted, or another one soloed), 1 playing, 2 soloed. */
	public int stateOf(EffectModule m) {
		if (m.soloed)
			return 2;
		if (m.muted)
			return 0;
		if (parts != null)
			for (StepSequencerPart p : parts)
				if (p.soloed)
					return 0;
		if (patches != null)
			for (GridPatch p : patches)
				if (p.soloed)
					return 0;
		return 1;
	}

	/** A pad is lit while its module has steps switched on in the pattern. */
	public boolean isHighlighted(EffectModule m) {
		return m.hasActiveIn(m.grid.length, m.grid[0].length);
	}

	/** The name a module's button shows. */
	public String appearanceOf(EffectModule m) {
		return m.displayName();
	}

	/** Reset and reload of the parts (commands 2 and 3 of the panel). */
	public void resetTracks() {
		for (StepSequencerPart p : parts) {
			p.resetAll();
			p.applyParams();
		}
	}

	public void reloadTracks() {
		for (StepSequencerPart p : parts)
			p.needsReload = true;
	}

	/** A part is grouped while some of its steps are marked; group moves take only the marked steps. */
	public boolean isGrouped(int part) {
		StepSequencerPart p = parts[part];
		return p.hasMarkedSteps(p.grid.length, p.grid[0].length);
	}

	/**
	 * Moves a part's steps one step (or one row: ByPage) later or earlier, the last wrapping to
	 * the first; with triggers the trigger state moves along with the note.
	 */
	public void shiftGroupRight(int part, boolean withTriggers, boolean markedOnly) {
		StepSequencerPart p = parts[part];
		p.shiftStepsForward(p.grid.length, p.grid[0].length, withTriggers, markedOnly);
	}

	public void shiftGroupLeft(int part, boolean withTriggers, boolean markedOnly) {
		StepSequencerPart p = parts[part];
		p.shiftStepsBack(p.grid.length, p.grid[0].length, withTriggers, markedOnly);
	}

	public void shiftGroupRightByPage(int part, boolean withTriggers, boolean markedOnly) {
		StepSequencerPart p = parts[part];
		p.shiftRowsForward(p.grid.length, p.grid[0].length, withTriggers, markedOnly);
	}

	public void shiftGroupLeftByPage(int part, boolean withTriggers, boolean markedOnly) {
		StepSequencerPart p = parts[part];
		p.shiftRowsBack(p.grid.length, p.grid[0].length, withTriggers, markedOnly);
	}

	public void shiftRight(int part) {
		shiftGroupRight(part, true, false);
	}

	public void shiftLeft(int part) {
		shiftGroupLeft(part, true, false);
	}

	public void shiftRightByPage(int part) {
		shiftGroupRightByPage(part, true, false);
	}

	public void shiftLeftByPage(int part) {
		shiftGroupLeftByPage(part, true, false);
	}

	/** Shifts every part; false (nothing moved) when the set has no content. */
	public boolean shiftAllRight() {
		if (!hasContent())
			return false;
		for (int i = 0; parts != null && i < parts.length; i++)
			shiftRight(i);
		return true;
	}

	public boolean shiftAllLeft() {
		if (!hasContent())
			return false;
		for (int i = 0; parts != null && i < parts.length; i++)
			shiftLeft(i);
		return true;
	}

	public boolean shiftAllRightByPage() {
		if (!hasContent())
			return false;
		for (int i = 0; parts != null && i < parts.length; i++)
			shiftRightByPage(i);
		return true;
	}

	public boolean shiftAllLeftByPage() {
		if (!hasContent())
			return false;
		for (int i = 0; parts != null && i < parts.length; i++)
			shiftLeftByPage(i);
		return true;
	}

	/** Transposes a part's notes (only the marked ones with markedOnly); false if a note would pass 127 (or 0) and nothing moves. */
	public boolean transposeUp(int part, boolean markedOnly, int semitones) {
		StepSequencerPart p = parts[part];
		int rows = p.grid.length, steps = p.grid[0].length;
		if (p.getHighestNote(rows, steps, markedOnly) + semitones > 127)
			return false;
		p.transposeUp(rows, steps, markedOnly, semitones);
		return true;
	}

	public boolean transposeDown(int part, boolean markedOnly, int semitones) {
		StepSequencerPart p = parts[part];
		int rows = p.grid.length, steps = p.grid[0].length;
		if (p.getLowestNote(rows, steps, markedOnly) - semitones < 0)
			return false;
		p.transposeDown(rows, steps, markedOnly, semitones);
		return true;
	}

	/** Transposes every part, or none: false when the set has no content or a part would leave 0..127. */
	public boolean transposeAllUp(int semitones) {
		if (!hasContent())
			return false;
		for (int i = 0; parts != null && i < parts.length; i++)
			if (parts[i].getHighestNote(parts[i].grid.length, parts[i].grid[0].length, false) + semitones > 127)
				return false;
		for (int i = 0; parts != null && i < parts.length; i++)
			transposeUp(i, false, semitones);
		return true;
	}

	public boolean transposeAllDown(int semitones) {
		if (!hasContent())
			return false;
		for (int i = 0; parts != null && i < parts.length; i++)
			if (parts[i].getLowestNote(parts[i].grid.length, parts[i].grid[0].length, false) - semitones < 0)
				return false;
		for (int i = 0; parts != null && i < parts.length; i++)
			transposeDown(i, false, semitones);
		return true;
	}

	/** Clears a part's notes and triggers (only its marked steps with markedOnly); the marks go too. */
	public void clearTrack(int part, boolean markedOnly) {
		for (Track[] page : parts[part].grid)
			for (Track t : page)
				if (!markedOnly || t.skipped)
					t.clearStep(14);
	}

	/** Empties the steps of every part. */
	public void clearAll() {
		for (StepSequencerPart p : parts)
			p.resetSteps(p.grid.length, p.grid[0].length);
	}

	/**
	 * Fills a part at random with notes of the octave block above octave (withNotes) and
	 * triggers; with pageOnly only the page is filled and copied onto the pages marked in pages.
	 */
	public void randomize(int part, int octave, boolean withNotes, boolean pageOnly, int page, boolean[] pages) {
		StepSequencerPart p = parts[part];
		p.randomize(p.grid.length, p.grid[0].length, octave, true, withNotes, pageOnly, page, pages);
	}

	/** Flips every trigger of a part; withNotes also drops the note of each step switched off. */
	public void toggleSteps(int part, boolean withNotes) {
		for (Track[] page : parts[part].grid)
			for (Track t : page) {
				t.armed = !t.armed;
				if (withNotes && !t.armed)
					t.clearParam(14);
			}
	}

	/**
	 * Copies step (page, step) of a part onto the same step of its linked pages: the scope pages
	 * from the first, or every page when scope is 0.
	 */
	public void updateLinkedStep(int page, int part, int step, int scope) {
		Track[][] grid = parts[part].grid;
		int n = scope > 0 && scope < grid.length ? scope : grid.length;
		for (int r = 0; r < n; r++)
			if (r != page)
				grid[r][step].copyFrom(grid[page][step]);
	}

	/** Ends a part's edit: the marks are cleared and, when linked, the page goes to the linked pages. */
	public void apply(int part, boolean linked, int page, int scope) {
		StepSequencerPart p = parts[part];
		p.clearMarks(p.grid.length, p.grid[0].length);
		if (linked)
			for (int s = 0; s < p.grid[page].length; s++)
				updateLinkedStep(page, part, s, scope);
	}

	/** Empties every step of a patch's note grid. */
	public void clear(int patch) {
		for (Track[] page : patches[patch].grid)
			for (Track t : page)
				t.releaseArrays();
	}

	/** A patch's notes can be edited while some are marked; edits then take only the marked notes. */
	public boolean isTrackEditable(int patch) {
		GridPatch p = patches[patch];
		return p.hasMarkedNote(p.grid.length, p.grid[0].length);
	}

	/**
	 * Fills a patch's grid with random notes of the octave block above octave; with pageOnly only
	 * the page is filled and copied onto the pages marked in pages.
	 */
	public void applyNotes(int patch, int octave, boolean pageOnly, int page, boolean[] pages) {
		GridPatch p = patches[patch];
		p.randomizeNotes(p.grid.length, p.grid[0].length, octave, pageOnly, page, pages);
	}

	/** Mirrors a patch's note levels inside their own range (only the marked notes with markedOnly); twice restores them. */
	public void toggleLink(int patch, boolean markedOnly) {
		GridPatch p = patches[patch];
		p.normalizeParams(p.grid.length, p.grid[0].length, markedOnly);
	}

	/**
	 * Moves a patch's notes (only the marked ones with markedOnly) one cell or one page later or
	 * earlier, the last wrapping to the first (GridPatch's Backward rotations go later).
	 */
	public void shiftNotes(int patch, boolean markedOnly, boolean byPage, boolean later) {
		GridPatch p = patches[patch];
		int rows = p.grid.length, steps = p.grid[0].length;
		if (byPage) {
			if (later) p.shiftColumnsBackward(rows, steps, markedOnly);
			else p.shiftColumnsForward(rows, steps, markedOnly);
		} else if (later) p.shiftNotesBackward(rows, steps, markedOnly);
		else p.shiftNotesForward(rows, steps, markedOnly);
	}

	/** Shifts every patch; false (nothing moved) when the set has no content. */
	public boolean shiftAllNotes(boolean byPage, boolean later) {
		if (!hasContent())
			return false;
		for (int i = 0; patches != null && i < patches.length; i++)
			shiftNotes(i, false, byPage, later);
		return true;
	}

	/** Transposes a patch's notes by semitones (either sign); false if a note would leave 0..127 and nothing moves. */
	public boolean transposeNotes(int patch, boolean markedOnly, int semitones) {
		GridPatch p = patches[patch];
		int rows = p.grid.length, steps = p.grid[0].length;
		byte max = p.maxParam(rows, steps, markedOnly), min = p.minParam(rows, steps, markedOnly);
		if (max != -128 && (max + semitones > 127 || min + semitones < 0))
			return false;
		p.addToParams(rows, steps, markedOnly, semitones);
		return true;
	}

	/** Transposes every patch, or none: false when the set has no content or a note would leave 0..127. */
	public boolean transposeAllNotes(int semitones) {
		if (!hasContent())
			return false;
		for (GridPatch p : patches) {
			byte max = p.maxParam(p.grid.length, p.grid[0].length, false), min = p.minParam(p.grid.length, p.grid[0].length, false);
			if (max != -128 && (max + semitones > 127 || min + semitones < 0))
				return false;
		}
		for (int i = 0; i < patches.length; i++)
			transposeNotes(i, false, semitones);
		return true;
	}

	/** Moves a patch's notes delta steps (later when positive); false when nothing moves. */
	public boolean shiftSequence(int patch, int delta) {
		for (int i = 0; i < Math.abs(delta); i++)
			shiftNotes(patch, false, false, delta > 0);
		return delta != 0;
	}

	/** Puts the editor on step step of sequence slot seq; false when it is there already. */
	public boolean changeStep(int seq, int step) {
		boolean changed = seq != currentSlot || step != position;
		currentSlot = seq;
		position = step;
		return changed;
	}

	public void beginEdit(int patch) {
		editedPatch = patch;
	}

	public void endEdit(int patch) {
		if (editedPatch == patch)
			editedPatch = -1;
	}

	/** The note grid copy(patch) took last, step by step. */
	public Track[][] copiedGrid;

	public void copy(int patch) {
		Track[][] grid = patches[patch].grid;
		copiedGrid = new Track[grid.length][];
		for (int r = 0; r < grid.length; r++) {
			copiedGrid[r] = new Track[grid[r].length];
			for (int s = 0; s < grid[r].length; s++)
				copiedGrid[r][s] = grid[r][s].copy();
		}
	}

	/**
	 * The pattern's steps as a MIDI sequence (96 ticks a beat, a step a sixteenth): a track with
	 * the name and tempo, then a track for each part and patch that has notes, on its MIDI
	 * channel as the sequencer sends it. A part's step is its note (the step's or the part's)
	 * held half a step at the velocity the sequencer gives it; a patch's notes keep their lengths.
	 */
	public MidiSequence toMidi(float tempo) {
		final int tick = 24;
		MidiSequence sequence = MidiMessages.createFrame(0f, 96);
		List<MidiTrackEvent> first = sequence.createTrack();
		first.add(MidiMessages.trackName(name, 0));
		first.add(MidiMessages.tempo(tempo, 0));
		for (int i = 0; parts != null && i < parts.length; i++) {
			StepSequencerPart part = parts[i];
			List<MidiTrackEvent> track = null;
			for (int step = 0; step < stepCount; step++) {
				Track cell = part.grid[step / part.grid[0].length][step % part.grid[0].length];
				if (!cell.armed)
					continue;
				if (track == null)
					track = sequence.createTrack();
				int note = cell.data[14] != -128 ? cell.data[14] : part.host.getParam(14);
				track.add(MidiMessages.noteOn(i & 15, note, (part.computeVelocity(cell.tied, cell.data[0]) + cell.velocity) / 2, step * tick));
				track.add(MidiMessages.noteOff(i & 15, note, step * tick + tick / 2));
			}
		}
		for (int i = 0; patches != null && i < patches.length; i++) {
			GridPatch patch = patches[i];
			List<MidiTrackEvent> track = null;
			for (int step = 0; step < stepCount; step++) {
				Track cell = patch.grid[step / patch.grid[0].length][step % patch.grid[0].length];
				for (int n = 0; n < cell.count; n++) {
					if (track == null)
						track = sequence.createTrack();
					track.add(MidiMessages.noteOn(i & 15, cell.notes[n], cell.velocities[n], step * tick));
					track.add(MidiMessages.noteOff(i & 15, cell.notes[n], (step + cell.durations[n]) * tick));
				}
			}
		}
		return sequence;
	}
}
