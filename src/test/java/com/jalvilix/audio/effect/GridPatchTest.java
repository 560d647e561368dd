/*
 * Plays and edits GridPatch steps through MixerModel and ParamSender. It covers note on and off
 * timing, monophony, copying a step to chosen rows, clamping at 127 and transpose limits. Each
 * test first sets the static AudioEngine.paramSender, so no test runs with the sender left by
 * another.
 */
package com.jalvilix.audio.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.params.ParamTable;

import java.util.Arrays;

import org.junit.Test;

public class GridPatchTest {
	@Test
	public void notesPlayAndHeldOnesAreReleasedAfterTheirLength() {
		// sender and midi are the same MidiRecorder under two names: one drives the clock and the
		// other is read for the logged notes.
		MidiRecorder sender = new MidiRecorder(), midi = sender;
		AudioEngine.paramSender = sender;
		GridPatch patch = new GridPatch(1, 16, new ParamTable(3), null);
		// Step 0 of row 0 gets note 64 at velocity 100, with a length of 2 that the release waits
		// for.
		patch.grid[0][0].addStep((short) 2, (byte) 64, (byte) 100, (byte) 0);
		sender.model = new MixerModel(null, new GridPatch[] { patch });
		// After one step of time, the note on has been sent.
		sender.advance(sender.stepUnits);
		assertEquals(Arrays.asList("on 0 64 100"), midi.notes());
		// A second step sends nothing new because the note is still held.
		sender.advance(sender.stepUnits);
		assertEquals(1, midi.notes().size());
		// The third step brings the note off, two steps after the note on.
		sender.advance(sender.stepUnits);
		assertEquals(Arrays.asList("on 0 64 100", "off 0 64"), midi.notes());
	}

	/** With monophony (a setting) a step plays its first note only, and a new note ends the one still held. */
	@Test
	public void monophonyPlaysOneNoteAtATime() {
		MidiRecorder sender = new MidiRecorder(), midi = sender;
		AudioEngine.paramSender = sender;
		GridPatch patch = new GridPatch(1, 16, new ParamTable(3), null);
		patch.grid[0][0].addStep((short) 4, (byte) 60, (byte) 100, (byte) 0);
		patch.grid[0][0].addStep((short) 4, (byte) 64, (byte) 100, (byte) 0);
		patch.grid[0][1].addStep((short) 4, (byte) 67, (byte) 100, (byte) 0);
		sender.model = new MixerModel(null, new GridPatch[] { patch });
		// monophony is static, so it is reset in finally even if advance throws, which keeps it
		// from affecting other tests.
		ParamSender.monophony = true;
		try {
			// Advances two steps: step 0 sends only its first note, 60. Step 1 ends 60, still held
			// because its length is 4, before starting 67.
			sender.advance(2 * sender.stepUnits);
		} finally {
			ParamSender.monophony = false;
		}
		assertEquals(Arrays.asList("on 0 60 100", "off 0 60", "on 0 67 100"), midi.notes());
	}

	/** A chained note edit copies the step onto the marked rows only; length moves stop at 127. */
	@Test
	public void copyStepFollowsTheRowSelectionAndLengthsClamp() {
		AudioEngine.paramSender = new ParamSender();
		GridPatch patch = new GridPatch(3, 16, new ParamTable(3), null);
		MixerModel model = new MixerModel(null, new GridPatch[] { patch });
		patch.grid[0][5].addStep((short) 2, (byte) 64, (byte) 100, (byte) 0);
		// The mask selects rows 0 and 2; row 0 is the source, so only row 2 gets a copy.
		model.copyStep(0, 0, 5, new boolean[] { true, false, true });
		assertEquals(1, patch.grid[2][5].count);
		assertEquals(0, patch.grid[1][5].count);
		patch.grid[0][5].toggleMark(0);
		// Row 0's marked value rises from 100 by 50 and stops at 127 rather than 150; the unmarked
		// copy in row 2 keeps 100.
		model.adjustLength(0, 50);
		assertEquals(127, patch.grid[0][5].velocities[0]);
		assertEquals(100, patch.grid[2][5].velocities[0]);
	}

	/** Note-editor keys: a transpose past note 127 moves nothing; in edit mode only marked notes move. */
	@Test
	public void noteTransposeStaysInRangeAndFollowsMarks() {
		AudioEngine.paramSender = new ParamSender();
		GridPatch patch = new GridPatch(1, 16, new ParamTable(3), null);
		MixerModel model = new MixerModel(null, new GridPatch[] { patch });
		patch.grid[0][0].addStep((short) 2, (byte) 120, (byte) 100, (byte) 0);
		patch.grid[0][1].addStep((short) 2, (byte) 60, (byte) 100, (byte) 0);
		// 120 + 12 = 132 is past 127, so the whole transpose is refused and 120 stays where it is.
		assertFalse(model.transposeAllNotes(12));
		assertEquals(120, patch.grid[0][0].notes[0]);
		patch.grid[0][1].toggleMark(0);
		assertTrue(model.isTrackEditable(0));
		// Only the marked note moves, from 60 to 60 - 12 = 48; the unmarked 120 is left alone.
		assertTrue(model.transposeNotes(0, true, -12));
		assertEquals(48, patch.grid[0][1].notes[0]);
		assertEquals(120, patch.grid[0][0].notes[0]);
	}
}
