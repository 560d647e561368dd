package com.jalvilix.audio.trigger;

/**
 * How a pad trigger plays its sound; DEFAULT plays it as the part is set up.
 */
public class TriggerMode {
	public static final int DEFAULT = 0;
}
