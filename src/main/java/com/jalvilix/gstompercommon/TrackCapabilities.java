package com.jalvilix.gstompercommon;

/**
 * Whether a track copy may choose its destination tracks: the feature gate of Capabilities.
 */
final class TrackCapabilities {

	static boolean isSupported() {
		return Capabilities.isSupported();
	}
}
