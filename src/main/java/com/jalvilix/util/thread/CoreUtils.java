package com.jalvilix.util.thread;

/**
 * Thread helpers.
 */
public class CoreUtils {
	// An interrupt just ends the sleep early.
	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}
}
