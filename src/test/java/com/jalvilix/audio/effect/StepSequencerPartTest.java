/*
 * Drives a StepSequencerPart through a recording sender and checks what reaches the MIDI output
 * and the event queue as steps pass, and that rows survive being shifted away and back. setUp
 * installs the recorder as the engine's sender before the part is built, then initialises,
 * mod-initialises and applies the part's params before wrapping it in a one-part MixerModel.
 */
package com.jalvilix.audio.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.param.ModeSelector;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class StepSequencerPartTest {
	ParamSender sender;
	MidiRecorder midi;
	StepSequencerPart part;

	@Before
	public void setUp() {
		// One MidiRecorder is both the sender that advances time and the capture of what is sent,
		// so notes played while advancing land in midi.sent.
		sender = midi = new MidiRecorder();
		AudioEngine.paramSender = sender;
		part = new StepSequencerPart(1, 16, new ModeSelector(7), null);
		part.initParams();
		part.initModParams();
		part.applyParams();
		sender.model = new MixerModel(new StepSequencerPart[] { part }, null);
	}

	@Test
	public void activeStepsSendTheirNotesUnlessTheirConditionFails() {
		part.grid[0][0].armed = true;
		part.grid[0][4].armed = true;
		part.grid[0][4].mod = 4; // "1st not": only after the first cycle
		// Sixteen steps give one note, from step 0, because step 4 is held back in this first
		// cycle; the next five steps cover steps 0 to 4 of cycle two, where both fire.
		sender.advance(sender.stepUnits * 16);
		assertEquals(Arrays.asList("note 0 60 127"), midi.notes());
		midi.sent.clear();
		sender.advance(sender.stepUnits * 5);
		assertEquals(Arrays.asList("note 0 60 127", "note 0 60 127"), midi.notes());
	}

	@Test
	public void stepLockReachesTheEngineAtItsStep() {
		part.grid[0][2].data[5] = 42;
		// Steps 0 and 1 pass with nothing sent or queued; the next advance reaches step 2 and its
		// lock goes out once as MIDI and once as a queued event.
		sender.advance(sender.stepUnits * 2);
		assertEquals(Collections.emptyList(), midi.sent);
		assertEquals(0, sender.dispatcher.eventQueue.size);
		sender.advance(sender.stepUnits);
		assertEquals(Arrays.asList("cc 0 5 42"), midi.sent);
		ParamEvent event = (ParamEvent) sender.dispatcher.eventQueue.items[0];
		assertTrue(event.type == 3 && event.paramIndex == 5 && event.value == 42 && event.track == 7);
	}

	@Test
	public void patternMovedAwayAndBackKeepsItsSteps() {
		part = new StepSequencerPart(2, 16, new ModeSelector(7), null);
		Track step = part.grid[0][3];
		step.armed = true;
		step.tied = true;
		step.velocity = 90;
		step.pan = 2;
		step.mod = 24;
		step.data[14] = 48;
		// Every field set on the step must come back after the round trip.
		part.shiftRowsForward(2, 16, true, false);
		assertTrue(part.grid[1][3].armed && !part.grid[0][3].armed && part.grid[1][3].data[14] == 48);
		part.shiftRowsBack(2, 16, true, false);
		step = part.grid[0][3];
		assertTrue(step.armed && step.tied && step.velocity == 90 && step.pan == 2 && step.mod == 24);
		assertEquals(48, step.data[14]);
		assertTrue(!part.grid[1][3].armed && part.grid[1][3].data[14] == -128);
	}
}
