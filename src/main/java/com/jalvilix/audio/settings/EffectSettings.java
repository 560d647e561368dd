package com.jalvilix.audio.settings;

/**
 * The description of the effect loaded in a slot, and the mode it runs in: the names of the
 * parameters its XY pad (x, y) and two sliders drive, whether its rate can follow the tempo
 * (synced), whether it can be switched, filtered and muted, the labels of its pad buttons, and
 * the hint texts of its slider values.
 */
public class EffectSettings {
	/** Per effect: name, x, y, slider 1 and slider 2 parameter names (null: no such slider). */
	static final String[][] PARAMS = {
		{ "Delay", "Time", "Feedback", "Mix", "Lowcut" },
		{ "Chorus", "Rate", "Depth", "Mix", "Delay" },
		{ "Distortion", "Drive", "Tone", "Mix", "Level" },
		{ "Compressor", "Threshold", "Ratio", "Attack", "Release" },
		{ "Filter", "Cutoff", "Resonance", "Mix", "Drive" },
		{ "Equalizer (2-Band)", "Low", "High", null, null } };
	public final String name;
	public int mode;
	public String xParamName;
	public String yParamName;
	public String slider1ParamName;
	public String slider2ParamName;
	public final boolean synced;
	public final boolean switchable = true;
	public final boolean supportsFilter;
	public final boolean supportsMute = true;
	public String nameOn = "ON";
	public String nameOff = "OFF";
	public String nameAltOn = "SEND ON";
	public String nameAltOff = "SEND OFF";
	/** It has the two sliders (the extended controls) and the send switch (efx 1). */
	public final boolean extended;
	public final boolean hasSecondSwitch;

	public EffectSettings(String name) {
		this.name = name;
		for (String[] p : PARAMS)
			if (p[0].equals(name)) {
				xParamName = p[1];
				yParamName = p[2];
				slider1ParamName = p[3];
				slider2ParamName = p[4];
			}
		synced = name.equals("Delay") || name.equals("Chorus") || name.equals("Filter");
		supportsFilter = name.equals("Delay") || name.equals("Chorus");
		extended = slider1ParamName != null;
		// The equalizer sits in the channel itself and cannot be sent.
		hasSecondSwitch = !name.startsWith("Equalizer");
	}

	public String getDisplayName() {
		return name;
	}

	public String formatPrimary(int value) {
		return xParamName + " " + value;
	}

	public String formatSecondary(int value) {
		return yParamName + " " + value;
	}

	public String formatValue(int value) {
		return slider1ParamName + " " + value;
	}

	public String formatAltValue(int value) {
		return slider2ParamName + " " + value;
	}

	public String formatLevel(int value) {
		return "Level " + value + "%";
	}

	public String formatAltLevel(int value) {
		return "Send " + value + "%";
	}

	public void reset() {
		mode = 0;
	}
}
