/*
 * Checks that clearAutomation(1) sets bytes 1 and 2 of a step's data to -128 and leaves byte 0
 * unchanged.
 */
package com.jalvilix.audio.effect;

import static org.junit.Assert.assertEquals;

import com.jalvilix.audio.engine.AudioEngine;

import org.junit.Test;

public class ParamBufferTest {
	@Test
	public void clearingTempoAutomationClearsBothHalvesOfTheWideValueOnly() {
		AudioEngine.paramSender = new ParamSender();
		ParamBuffer buffer = new ParamBuffer(2, 2, null);
		byte[] data = buffer.grid[1][1].data;
		data[0] = 7;
		data[1] = 20;
		data[2] = 3;
		// Index 1 selects the value stored in data[1] and data[2]; data[0] holds something else
		// and must be kept.
		buffer.clearAutomation(1);
		assertEquals(7, data[0]);
		assertEquals(-128, data[1]);
		assertEquals(-128, data[2]);
	}
}
