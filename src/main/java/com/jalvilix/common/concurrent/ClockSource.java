package com.jalvilix.common.concurrent;

import com.jalvilix.core.timer.Task;

/**
 * Thread that runs one or two tasks every period ms until cancelled.
 */
public class ClockSource extends Thread {
	final Task first;
	final Task second;
	final long period;
	volatile boolean cancelled;

	public ClockSource(Task task, long period) {
		this(task, null, period);
	}

	public ClockSource(Task first, Task second, long period) {
		this.first = first;
		this.second = second;
		this.period = period;
		setDaemon(true);
	}

	// Stops the thread before its next tick.
	public void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		while (!cancelled) {
			try {
				sleep(period);
			} catch (InterruptedException e) {
			}
			if (cancelled) return;
			first.execute();
			if (second != null) second.execute();
		}
	}
}
