/*
 * Runs ParamSender's clock at a high tempo, pauses it, and checks that the step count then stops
 * changing.
 */
package com.jalvilix.audio.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParamSenderTest {
	@Test
	public void playRunsTheClockAndPauseHoldsThePosition() throws InterruptedException {
		ParamSender sender = new ParamSender();
		// At 3000 the steps are short enough that 100 ms covers several of them.
		sender.setTempo(3000f);
		sender.play(false);
		Thread.sleep(100);
		sender.pause(false);
		Thread.sleep(20);
		// There are sixteen positions per cycle, so this total counts every step since play began.
		int steps = sender.cycleCount * 16 + sender.position;
		assertTrue(steps > 4);
		Thread.sleep(50);
		// Fifty more milliseconds pass with no change, which shows that pause holds the position.
		assertEquals(steps, sender.cycleCount * 16 + sender.position);
		sender.setTempo(120f);
	}
}
