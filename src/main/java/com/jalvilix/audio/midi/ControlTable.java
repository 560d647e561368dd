package com.jalvilix.audio.midi;

/**
 * MIDI controller numbers: those the effect presets are sent on, per effect channel, and the
 * control codes incoming controllers drive for tracks, parts and the global section. The code of
 * a controller is its number; each table holds the range of the value behind each code, and a
 * controller's 0..127 is scaled into it.
 */
public class ControlTable {
	/** Ranges a code's letter stands for, 'a' first: {min, max}. */
	static final int[][] RANGES = { { 0, 100 }, { 0, 1 }, { 0, 2 }, { 0, 3 }, { 0, 4 }, { 0, 5 }, { 0, 6 },
			{ 0, 7 }, { 0, 8 }, { 0, 63 }, { 0, 127 }, { 1, 4 }, { 1, 16 }, { -1, 2 }, { -1, 6 }, { -100, 100 },
			{ 20, 999 } };
	/** One letter per code, '.' for a code that drives nothing. */
	public static final ControlTable trackControls = new ControlTable(
			"aaaibaaaaabcaaaaabfbaefbaejjcaaobcbabdlaabcabbagmabcbagmabcbagmabcbaamabccaamabccaamabccnaappaacaaibbaaaaabc..aaabbaaabaaabbaaaaa..aaaabebgaaa.........aaaabebgaaa");
	public static final ControlTable partControls = new ControlTable(
			".aaiaaaaaabbbppaghabchabbnbaaabaab.............................................................................aabbaaabaaabbaaaaa..aaaabebgaaa.........aaaabebgaaa");
	public static final ControlTable globalControls = new ControlTable(
			"aaaaabebgaaaaaabebgaaaaaabebgaaaaaabebgaaaaaabebgaabaaaaaaaaaaaaaaaaaaaaaaaaa...........bb........bq.bapp...............bkbkbbbb");
	/**
	 * Codes a send bus's controls go out on, by bus: its params 1 (level), 4 (alternate level),
	 * 0 (switch), 2 (hold) and its efx params 0 (mute), 1 (filter), 2 (octave), 3 (random),
	 * 4 (invert), in the global table's layout.
	 */
	public static final int[] levelCtrlIds = { 2, 12, 22 };
	public static final int[] altLevelCtrlIds = { 4, 14, 24 };
	public static final int[] toggleCtrlIds = { 1, 11, 21 };
	public static final int[] holdParams = { 10, 20, 30 };
	public static final int[] muteParams = { 5, 15, 25 };
	public static final int[] filterParams = { 6, 16, 26 };
	public static final int[] octaveParams = { 7, 17, 27 };
	public static final int[] randomParams = { 8, 18, 28 };
	public static final int[] invertParams = { 71, 72, 73 };
	public static final int[] fxPresetControls = { 102, 103 };
	public static final int[] eqPresetControls = { 104, 105 };
	public static final int[] stepperInsPresetControls = { 106, 107 };
	public static final int[] gridInsPresetControls = { 108, 109 };

	final String codes;

	ControlTable(String codes) {
		this.codes = codes;
	}

	/**
	 * The code controller control drives in this table, or -1.
	 */
	public int resolve(int control) {
		return control >= 0 && control < codes.length() && codes.charAt(control) != '.' ? control : -1;
	}

	float scale(int code, int value) {
		int[] range = RANGES[codes.charAt(code) - 'a'];
		return range[0] + value * (range[1] - range[0]) / 127f;
	}

	/**
	 * A controller value 0..127 scaled to min..max, rounded.
	 */
	public static int toRange(int value, int min, int max) {
		return Math.round(min + value * (max - min) / 127f);
	}

	public static byte toTrackValue(int code, int value) {
		return (byte) Math.round(trackControls.scale(code, value));
	}

	public static byte toPartValue(int code, int value) {
		return (byte) Math.round(partControls.scale(code, value));
	}

	public static float toGlobalValue(int code, int value) {
		return globalControls.scale(code, value);
	}
}
