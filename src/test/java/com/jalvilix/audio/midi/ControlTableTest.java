package com.jalvilix.audio.midi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ControlTableTest {
	/**
	 * Controller 91 drives the track pan, scaled into -100..100; controller 88 a -1..2 selector;
	 * 108 drives nothing on a track.
	 */
	@Test
	public void controllerReachesTrackParamScaledToItsRange() {
		int code = ControlTable.trackControls.resolve(91);
		assertEquals(91, code);
		assertEquals(-100, ControlTable.toTrackValue(code, 0));
		assertEquals(100, ControlTable.toTrackValue(code, 127));
		assertEquals(2, ControlTable.toTrackValue(ControlTable.trackControls.resolve(88), 127));
		assertEquals(-1, ControlTable.trackControls.resolve(108));
		assertEquals(999f, ControlTable.toGlobalValue(ControlTable.globalControls.resolve(99), 127), 0f);
	}
}
