package com.jalvilix.gstompercommon;

import com.jalvilix.android.common.util.AppInfo;

/**
 * Feature gate loaded at each start: the restricted (lite) edition hides or locks the extended
 * features; until load() runs everything counts as available.
 */
public final class Capabilities {
	/** Set by the init activity; the main page runs its start-up checks once and clears it. */
	public static boolean startupPending;

	private static Capabilities loaded;

	final boolean limited;

	Capabilities(boolean limited) {
		this.limited = limited;
	}

	public static void clear() {
		loaded = null;
	}

	public static void load() {
		loaded = new Capabilities(AppInfo.restricted);
	}

	public static Capabilities current() {
		return loaded;
	}

	public static boolean isLimited() {
		return loaded != null && loaded.limited;
	}

	public static boolean isSupported() {
		return !isLimited();
	}

	/** No add-on pack ships with this edition or installs into it, so the header shows the pattern-set button. */
	public static boolean hasAddOnPacks() {
		return false;
	}

	public static boolean hasAdvancedCopy() {
		return !isLimited();
	}

	public static boolean hasExtendedFeatures() {
		return !isLimited();
	}

	public static boolean hasMenu() {
		return !isLimited();
	}

	public static boolean hasPatternSets() {
		return !isLimited();
	}

	public static boolean isGroupSelectAvailable() {
		return !isLimited();
	}

	public static boolean isPlaybackAvailable() {
		return !isLimited();
	}

	public static boolean showCsbOption() {
		return !isLimited();
	}

	public static boolean showPresetInTitle() {
		return !isLimited();
	}

	public static boolean hideAlgorithmOptions() {
		return isLimited();
	}

	public static boolean hideAllDevicesOptions() {
		return isLimited();
	}
}
