package com.jalvilix.android.common.util;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * App-wide facts and look: names, edition and layout flags, and the colour tables and typefaces
 * that screens take their text and grid colours from (index 0, 1, 2 = the three colour schemes).
 */
public class AppInfo {
	public static String appName = "";
	/** The address users write to about the app (shown with an error that stops it). */
	public static String email = "";
	public static String deviceName = android.os.Build.MODEL;
	public static String gpuName = "";

	/** Portrait main screen; stored under the preference "isPortraitMode". */
	public static boolean isPortraitMode;
	/** The page the portrait main screen opens on (preference "portraitMainViewPos"). */
	public static int portraitMainView;
	/** Follow the sensor (upside down too) instead of one fixed orientation. */
	public static boolean isAutoReverseOriEnabled;
	public static boolean compactMode;
	/** Restricted (lite) edition: some screens and buttons are left out. */
	public static boolean restricted;
	public static boolean demo;
	public static boolean release = true;

	public static int[] textColors = {Color.WHITE, Color.WHITE, Color.WHITE};
	public static int[] pressedTextColors = {Color.BLACK, Color.BLACK, Color.BLACK};
	public static int[] disabledTextColors = {Color.GRAY, Color.GRAY};
	public static int[] primaryTextColors = {Color.WHITE};
	public static int[] secondaryTextColors = {Color.LTGRAY};
	public static int[] accentTextColors = {Color.YELLOW};
	public static int[] dimTextColors = {Color.DKGRAY, Color.DKGRAY, Color.DKGRAY};
	public static int[] buttonTextColors = {Color.WHITE};
	public static int[] primaryColors = {0xFF3070C0, 0xFF3070C0, 0xFF3070C0};
	public static int[] secondaryColors = {0xFF60A0E0, 0xFF60A0E0, 0xFF60A0E0};
	public static int[] shadowColors = {Color.BLACK, Color.BLACK, Color.BLACK};
	/** Note grid cell colours; 1..5 are used. */
	public static int[] gridColors = {0xFF808080, 0xFF4060A0, 0xFF6080C0, 0xFFC08040, 0xFF40A060, 0xFF60C080};
	public static int headerTextColor = Color.WHITE;
	public static int headerPressedColor = Color.BLACK;
	public static int headerDisabledColor = Color.GRAY;
	public static Typeface gridTypeface = Typeface.DEFAULT;
	public static int gridTypefaceStyle = Typeface.NORMAL;
	public static Typeface labelTypeface = Typeface.DEFAULT_BOLD;
	public static int labelTypefaceStyle = Typeface.BOLD;
	/** Value range of a pattern slot. */
	public static int[] minValues = {0};
	public static int[] maxValues = {127};
	public static int[] stepValues = {1};

	private static int gpuUsage;

	public static int getGpuUsage() {
		return gpuUsage;
	}

	/** Applies the user's GPU usage choice (0..2); capabilities are the device's own facts. */
	public static void setGpuUsage(int override, Object capabilities) {
		gpuUsage = override;
	}

	public static void setMainColor(int scheme, int color) {
		textColors[scheme] = color;
	}

	public static void setSchemeColors(int scheme, int base, int light, int dark, int highlight, int shade) {
		primaryColors[scheme] = base;
		secondaryColors[scheme] = light;
		dimTextColors[scheme] = dark;
		pressedTextColors[scheme] = highlight;
		shadowColors[scheme] = shade;
	}

	public static void setAccentColor(int index, int color) {
		gridColors[index] = color;
	}
}
