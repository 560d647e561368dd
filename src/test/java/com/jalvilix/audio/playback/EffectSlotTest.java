package com.jalvilix.audio.playback;

import static org.junit.Assert.assertEquals;

import com.jalvilix.audio.engine.AudioEngine;
import org.junit.Test;

public class EffectSlotTest {
	/**
	 * The slot's meters show the peak routed into it, the peak of its output at its level and the
	 * peak passing it dry (its side chain).
	 */
	@Test
	public void metersPeaksOfInputAndOutput() {
		AudioEngine.instance = new AudioEngine(44100, 4, 2);
		EffectSlot slot = new EffectSlot(0, 0, null);
		slot.prepare();
		slot.setLevel(0.5f);
		slot.mix(new float[][] { { 0.2f, -0.8f, 0f, 0f }, { 0.4f, 0f, 0f, 0f } }, 4);
		slot.mixDirect(new float[][] { { 0f, 0f, 0f, 0f }, { 0f, 0f, -0.1f, 0f } }, 4);
		float[][] out = new float[2][4];
		slot.process(out, 4);
		assertEquals(0.8f, slot.inputLevels.left, 1e-6f);
		assertEquals(0.4f, slot.outputLevels.left, 1e-6f);
		assertEquals(0.2f, slot.outputLevels.right, 1e-6f);
		// the side meter shows what passes the slot dry
		assertEquals(0.1f, slot.sideLevels.right, 1e-6f);
		assertEquals(0f, slot.sideLevels.left, 1e-6f);
	}
}
