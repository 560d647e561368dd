/*
 * Checks that a CountdownTimer runs its task once after its delay, that restart pushes the
 * deadline back, that cancel prevents any run, and that the main-thread variant fires on the main
 * looper at exactly its delay.
 */
package com.jalvilix.core.timer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountdownTimerTest {
	static class Counter implements Task {
		volatile int runs;

		public void execute() {
			runs++;
		}
	}

	@Test
	public void firesOnceAfterDelayAndAgainAfterRestart() throws Exception {
		Counter task = new Counter();
		CountdownTimer timer = new CountdownTimer(300, 1, task);
		Thread.sleep(150);
		// Restarted at 150 ms, the deadline moves to about 450 ms, so nothing has run at 350 ms
		// and one run has happened by 850 ms.
		timer.restart();
		Thread.sleep(200);
		assertEquals(0, task.runs);
		Thread.sleep(500);
		assertEquals(1, task.runs);
		// The timer can be restarted after firing and runs once more.
		timer.restart();
		Thread.sleep(700);
		assertEquals(2, task.runs);
	}

	@Test
	public void cancelStopsIt() throws Exception {
		Counter task = new Counter();
		new CountdownTimer(100, task).cancel();
		Thread.sleep(400);
		assertEquals(0, task.runs);
	}

	@Test
	public void mainThreadTimerRunsOnTheMainLooper() {
		Counter task = new Counter();
		// With true the task runs on the main looper, whose fake clock idleFor advances: nothing
		// at 699 ms, one run at 700 ms.
		new CountdownTimer(700, 1, task, true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(699));
		assertEquals(0, task.runs);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(1, task.runs);
	}
}
