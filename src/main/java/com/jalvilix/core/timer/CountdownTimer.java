package com.jalvilix.core.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task once, delay ms after it is created or last restarted: on a thread of its own at the
 * given priority, or on the main thread when asked. cancel() drops a pending run.
 */
public class CountdownTimer implements Runnable {
	final int delay;
	final int priority;
	final Task task;
	final Handler handler;
	Thread thread;
	boolean restarted;
	boolean cancelled;

	public CountdownTimer(int delay, Task task) {
		this(delay, Thread.NORM_PRIORITY, task, false);
	}

	public CountdownTimer(int delay, int priority, Task task) {
		this(delay, priority, task, false);
	}

	public CountdownTimer(int delay, int priority, Task task, boolean mainThread) {
		this.delay = delay;
		this.priority = priority;
		this.task = task;
		handler = mainThread ? new Handler(Looper.getMainLooper()) : null;
		restart();
	}

	/**
	 * Counts the delay again from now, also after the task has run.
	 */
	public synchronized void restart() {
		cancelled = false;
		if (handler != null) {
			handler.removeCallbacks(this);
			handler.postDelayed(this, delay);
		} else if (thread != null) {
			restarted = true;
			notify();
		} else {
			thread = new Thread(this);
			thread.setPriority(priority);
			thread.setDaemon(true);
			thread.start();
		}
	}

	public synchronized void cancel() {
		cancelled = true;
		if (handler != null) handler.removeCallbacks(this);
		notify();
	}

	// Body of the timer's own thread, or the main-thread run once the delay is over.
	@Override
	public void run() {
		if (handler == null && !await()) return;
		task.execute();
	}

	synchronized boolean await() {
		do {
			restarted = false;
			try {
				wait(delay);
			} catch (InterruptedException e) {
			}
		} while (restarted && !cancelled);
		thread = null;
		return !cancelled;
	}
}
