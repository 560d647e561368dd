package com.jalvilix.audio.engine.config;

/**
 * Engine settings of the session: the offset the offset bar sets (-100..100, 0 none).
 */
public class Settings {
	static int offsetValue;

	public static int getOffsetValue() {
		return offsetValue;
	}

	public static void setOffsetValue(int value) {
		offsetValue = value;
	}
}
