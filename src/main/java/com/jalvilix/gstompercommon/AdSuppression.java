package com.jalvilix.gstompercommon;

/**
 * Whether interstitials are held back for now.
 */
final class AdSuppression {
	static boolean active;

	static boolean isActive() {
		return active;
	}
}
