package com.jalvilix.android.common.screen;

/** Shows the progress of a long job on the screen: start with the step count, advance, finish. */
public interface ScreenManager {
	void startProgress(int steps);

	void advanceProgress(int steps);

	void finishProgress();
}
