package com.jalvilix.gstompercommon;

/**
 * Device and edition checks of the copy dialogs and the master mixer page, on Capabilities.
 */
final class DeviceUtil {

	/** Extended (paste) copy: Capabilities' advanced copy. */
	static boolean supportsExtendedCopy() {
		return Capabilities.hasAdvancedCopy();
	}

	/** The master mixer page's bank shortcut is not offered (AutomationPanel asks Capabilities.isLimited at the same place). */
	static boolean isTablet() {
		return Capabilities.isLimited();
	}
}
