package com.jalvilix.core.timer;

/**
 * Work run by a CountdownTimer or a ClockSource.
 */
public interface Task {
	void execute();
}
