package com.jalvilix.audio.settings;

/**
 * The description of the effect loaded in a slot, and the mode it runs in: the names of the
 * parameters its XY pad (x, y) and two sliders drive, whether its rate can follow the tempo
 * (synced), whether it can be switched, filtered and muted, the labels of its pad buttons, and
 * the hint texts of its slider values.
 */
public class EffectSettings {
	/**
	 * Per effect, in the effect picker's order: name, x, y, slider 1 and slider 2 parameter names
	 * (null: no such slider).
	 */
	static final String[][] PARAMS = {
		{ "Compressor/Limiter", "Threshold", "Ratio", "Attack", "Release" },
		{ "Compressor/Limiter II", "Threshold", "Ratio", "Attack", "Release" },
		{ "Compressor (simple)", "Threshold", "Ratio", "Gain", null },
		{ "Limiter (simple)", "Threshold", "Release", "Gain", null },
		{ "Stereo Tool", "Width", "Pan", "Gain", null },
		{ "Gate", "Threshold", "Release", "Attack", null },
		{ "Transient Shaper", "Attack", "Sustain", "Gain", null },
		{ "Exciter", "Amount", "Frequency", "Mix", null },
		{ "Bottom Booster", "Amount", "Frequency", "Gain", null },
		{ "Stereo Enhancer", "Width", "Delay", "Mix", null },
		{ "Distortion", "Drive", "Tone", "Mix", "Level" },
		{ "Overdrive", "Drive", "Tone", "Mix", "Level" },
		{ "Overdrive II", "Drive", "Tone", "Mix", "Level" },
		{ "Saturation", "Drive", "Tone", "Mix", "Level" },
		{ "Bit Crusher", "Bits", "Rate", "Mix", "Level" },
		{ "Waveshaper", "Drive", "Shape", "Mix", "Level" },
		{ "Bender Distortion", "Drive", "Bend", "Mix", "Level" },
		{ "Stereo Delay", "Time", "Feedback", "Mix", "Lowcut" },
		{ "Single X-Delay", "Time", "Feedback", "Mix", "Lowcut" },
		{ "Dual X-Delay", "Time", "Feedback", "Mix", "Lowcut" },
		{ "LFO X-Delay", "Time", "Feedback", "Mix", "Depth" },
		{ "Reverb", "Size", "Damping", "Mix", "Predelay" },
		{ "Reverb (X-Large)", "Size", "Damping", "Mix", "Predelay" },
		{ "Short Delay", "Time", "Feedback", "Mix", null },
		{ "Tremolo", "Rate", "Depth", "Mix", null },
		{ "Auto Panner", "Rate", "Depth", "Mix", null },
		{ "Chorus/Flanger", "Rate", "Depth", "Mix", "Delay" },
		{ "Phaser", "Rate", "Depth", "Mix", "Feedback" },
		{ "Static Phaser", "Frequency", "Feedback", "Mix", null },
		{ "LP Filter 12dB", "Cutoff", "Resonance", "Mix", "Drive" },
		{ "LP Filter 24dB", "Cutoff", "Resonance", "Mix", "Drive" },
		{ "BP Filter 12dB", "Cutoff", "Resonance", "Mix", "Drive" },
		{ "Moog LP Filter 24dB", "Cutoff", "Resonance", "Mix", "Drive" },
		{ "Equalizer (1-Band)", "Frequency", "Gain", "Q", null },
		{ "HP Filter 12dB", "Cutoff", "Resonance", "Mix", "Drive" },
		{ "HP Filter 24dB", "Cutoff", "Resonance", "Mix", "Drive" },
		{ "Notch Filter 12dB", "Cutoff", "Resonance", "Mix", "Drive" },
		{ "Moog HP Filter 24dB", "Cutoff", "Resonance", "Mix", "Drive" },
		{ "Equalizer (2-Band)", "Low", "High", null, null },
		{ "Single Pitch Shifter", "Pitch", "Fine", "Mix", null },
		{ "Dual Pitch Shifter", "Pitch 1", "Pitch 2", "Mix", null },
		{ "Granulator", "Grain", "Pitch", "Mix", "Density" },
		{ "Vocoder A (8-Band)", "Formant", "Release", "Mix", null },
		{ "Vocoder B (8-Band)", "Formant", "Release", "Mix", null },
		{ "Vocoder C (8-Band)", "Formant", "Release", "Mix", null },
		{ "Vocoder D (8-Band)", "Formant", "Release", "Mix", null } };

	/** The effects' names, in the picker's order. */
	public static String[] names() {
		String[] names = new String[PARAMS.length];
		for (int i = 0; i < names.length; i++)
			names[i] = PARAMS[i][0];
		return names;
	}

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
		synced = name.contains("Delay") || name.contains("Filter") || name.equals("Chorus/Flanger");
		supportsFilter = name.contains("Delay") || name.equals("Chorus/Flanger");
		// every effect but the equalizers has the LFO (efx) with its tempo sync
		reset();
		extended = slider1ParamName != null;
		// The equalizer sits in the channel itself and cannot be sent.
		hasSecondSwitch = !name.startsWith("Equalizer");
	}

	public String getDisplayName() {
		return name;
	}

	/** Hints of the strip's parameters: 0 x (primary), 1 y (level), 3 slider 1 (secondary), 4 slider 2 (alt level). */
	public String formatPrimary(int value) {
		return xParamName + " " + value;
	}

	public String formatSecondary(int value) {
		return slider1ParamName + " " + value;
	}

	public String formatValue(int value) {
		return slider1ParamName + " " + value;
	}

	public String formatAltValue(int value) {
		return slider2ParamName + " " + value;
	}

	public String formatLevel(int value) {
		return yParamName + " " + value;
	}

	public String formatAltLevel(int value) {
		return slider2ParamName + " " + value;
	}

	public void reset() {
		mode = name.startsWith("Equalizer") ? 0 : 2;
	}
}
