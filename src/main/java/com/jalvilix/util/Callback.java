package com.jalvilix.util;

/**
 * Action handed to a dialog, scan or copy job, run when it answers or finishes.
 */
public interface Callback {
	void invoke();
}
