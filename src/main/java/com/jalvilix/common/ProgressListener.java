package com.jalvilix.common;

/**
 * Told when a sample load or save starts and how far it got, in percent.
 */
public interface ProgressListener {
	void onStart();

	void onProgress(int percent);
}
