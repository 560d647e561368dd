package com.jalvilix.gstompercommon;

import android.content.Context;

/**
 * Small helpers of the sample editor's screens.
 */
class AppHelper {
	/** The title of a sample's tab: the name an export of it suggests. */
	static String tabTitle(int sampleIndex) {
		return ErrorReporter.suggestedName(sampleIndex);
	}

	static void reportError(Context context, String title, RuntimeException error) {
		ErrorReporter.showError(context, title, error);
	}
}
