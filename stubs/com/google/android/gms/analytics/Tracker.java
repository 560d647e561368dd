// Stand-in for the analytics SDK's Tracker (com.google.android.gms:play-services-analytics, not on Maven Central).
package com.google.android.gms.analytics;

/**
 * Analytics tracker that sends nothing. Member names are the SDK's obfuscated ones.
 */
public class Tracker
{
	Tracker() {
	}

	/** Turns advertising-id collection on or off. */
	public void c(boolean enabled) {
	}
}
