package com.jalvilix.audio.midi;

/**
 * MIDI controller numbers the effect presets are sent on, per effect channel.
 */
public class ControlTable {
	public static final int[] fxPresetControls = { 102, 103 };
	public static final int[] eqPresetControls = { 104, 105 };
	public static final int[] stepperInsPresetControls = { 106, 107 };
	public static final int[] gridInsPresetControls = { 108, 109 };
}
