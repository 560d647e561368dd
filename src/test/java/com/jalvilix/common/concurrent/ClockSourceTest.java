/*
 * Starts a ClockSource running two counting tasks, cancels it after 300 ms and checks that both
 * ran equally often, that the thread ended and that no further runs happen.
 */
package com.jalvilix.common.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvilix.core.timer.Task;

import org.junit.Test;

public class ClockSourceTest {
	static class Counter implements Task {
		/**
		 * Volatile so the test thread sees increments made on the clock thread.
		 */
		volatile int runs;

		public void execute() {
			runs++;
		}
	}

	@Test
	public void ticksBothTasksUntilCancelled() throws Exception {
		Counter first = new Counter();
		Counter second = new Counter();
		ClockSource clock = new ClockSource(first, second, 20L);
		clock.start();
		Thread.sleep(300);
		clock.cancel();
		clock.join(1000);
		// Join waits for the thread to end after cancel.
		assertFalse(clock.isAlive());
		assertTrue(first.runs >= 3);
		assertEquals(first.runs, second.runs);
		int runs = first.runs;
		Thread.sleep(100);
		assertEquals(runs, first.runs);
	}
}
