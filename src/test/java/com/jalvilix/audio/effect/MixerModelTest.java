package com.jalvilix.audio.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.midi.MidiMessages;
import com.jalvilix.audio.param.ModeSelector;
import com.jalvilix.audio.params.ParamTable;

import java.io.File;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;

import org.junit.Before;
import org.junit.Test;

public class MixerModelTest {
	MixerModel model;

	@Before
	public void setUp() {
		AudioEngine.paramSender = new ParamSender();
		StepSequencerPart[] parts = new StepSequencerPart[3];
		for (int i = 0; i < 3; i++)
			parts[i] = new StepSequencerPart(1, 16, new ModeSelector(i), null);
		model = new MixerModel(parts, null);
	}

	/** With multi-mute on, muting a picked track mutes every picked track; otherwise just it. */
	@Test
	public void multiMuteTakesThePickedTracksAlong() {
		model.partFlags[0] = model.partFlags[2] = true;
		model.setTrackMuted(0, true);
		assertFalse(model.parts[2].muted);
		model.multiMute = true;
		model.setTrackMuted(2, true);
		assertTrue(model.parts[0].muted && model.parts[2].muted);
		assertFalse(model.parts[1].muted);
	}

	/** In edit mode a tap on a step marks it when it plays the tapped note, and unmarks it again. */
	@Test
	public void assignNoteMarksTheStepPlayingTheNote() {
		model.parts[1].grid[0][3].data[14] = 60;
		assertEquals(1, model.assignNote((byte) 60, 0, 3, 1));
		assertEquals(0, model.assignNote((byte) 60, 0, 3, 1));
		assertEquals(-1, model.assignNote((byte) 61, 0, 3, 1));
	}

	/** Whole-set moves fail on an empty set; a transpose that would pass note 127 moves nothing. */
	@Test
	public void setMovesNeedContentAndStayInNoteRange() {
		assertFalse(model.shiftAllRight());
		Track[][] g = model.parts[0].grid;
		g[0][0].armed = true;
		g[0][0].data[14] = 120;
		assertTrue(model.shiftAllRight());
		assertTrue(g[0][1].armed && g[0][1].data[14] == 120);
		assertFalse(model.transposeUp(0, false, 12));
		assertEquals(120, g[0][1].data[14]);
		assertTrue(model.transposeAllUp(7));
		assertEquals(127, g[0][1].data[14]);
	}

	/** A soloed track plays alone: the others show silent, as does a muted one. */
	@Test
	public void soloSilencesTheOtherTracks() {
		assertEquals(1, model.stateOf(model.parts[0]));
		model.parts[1].soloed = true;
		assertEquals(2, model.stateOf(model.parts[1]));
		assertEquals(0, model.stateOf(model.parts[0]));
	}

	/** Leaving note edit mode releases the channels the edited part holds, and only those. */
	@Test
	public void releaseLatchReleasesThatPartsChannels() {
		model.parts[0].armAll();
		model.parts[1].armAll();
		model.releaseLatch(1);
		assertTrue(model.parts[0].channels[0].armed);
		assertFalse(model.parts[1].channels[0].armed);
	}

	/** In the MIDI export a synth note keeps its length in steps, on the patch's channel. */
	@Test
	public void exportedSynthNotesKeepTheirLengths() throws Exception {
		GridPatch patch = new GridPatch(1, 16, new ParamTable(3), null);
		patch.grid[0][3].addStep((short) 2, (byte) 64, (byte) 100, (byte) 0);
		model = new MixerModel(null, new GridPatch[] { new GridPatch(1, 16, new ParamTable(2), null), patch });
		File file = File.createTempFile("pattern", ".mid");
		file.deleteOnExit();
		MidiMessages.saveToFile(model.toMidi(120f), file.getPath());
		javax.sound.midi.Track track = MidiSystem.getSequence(file).getTracks()[1];
		ShortMessage on = (ShortMessage) track.get(0).getMessage(), off = (ShortMessage) track.get(1).getMessage();
		assertTrue(on.getCommand() == 0x90 && on.getChannel() == 1 && on.getData1() == 64 && on.getData2() == 100);
		assertTrue(off.getCommand() == 0x80 && off.getData1() == 64);
		assertEquals(72, track.get(0).getTick());
		assertEquals(120, track.get(1).getTick());
	}
}
