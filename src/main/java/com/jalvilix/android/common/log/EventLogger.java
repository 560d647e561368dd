package com.jalvilix.android.common.log;

/** Receives user events: a text for the screen and one for the log, e.g. ("STEPMODE", "ACCENT (tseq)"). */
public interface EventLogger {
	void logEvent(String dialogText, String consoleText);
}
