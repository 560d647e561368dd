// Stand-in for the analytics SDK's GoogleAnalytics (com.google.android.gms:play-services-analytics, not on Maven Central).
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Entry point of the analytics SDK; its trackers send nothing.
 */
public final class GoogleAnalytics
{
	private static final GoogleAnalytics instance=new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return instance;
	}

	/** Returns a tracker configured by the given XML resource. */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
