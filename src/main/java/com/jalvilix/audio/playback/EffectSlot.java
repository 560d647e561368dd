package com.jalvilix.audio.playback;

import com.jalvilix.audio.AudioModule;
import com.jalvilix.audio.dsp.AudioEffect;
import com.jalvilix.audio.effect.EventPool;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.metering.LevelPair;
import com.jalvilix.audio.mix.Envelope;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * One effect slot: which preset (effect) is loaded, its 5 parameters and 5 efx parameters
 * (enable, type, tempo sync, rate), level and rate, run by an AudioEffect. In the mix it sums
 * what is routed to it (mix) and what passes it dry (mixDirect), and process writes its output.
 */
public class EffectSlot extends AudioModule {
	/** Presets per host type: 0 send effect, 1 EQ, 2 insert effect. */
	static final String[][] PRESETS = { EffectSettings.names(), { "Equalizer (2-Band)" }, EffectSettings.names() };
	/** Efx rate 0..6 as a multiple of one beat. */
	static final float[] SYNC_BEATS = { 4f, 2f, 1f, 0.5f, 0.25f, 0.125f, 0.0625f };

	public final int hostType;
	public final int trackId;
	public final EventPool eventPool;
	public final TempoRate tempo = new TempoRate();
	public float rate = 1f;
	public float level = 1f;
	final byte[] params = new byte[5];
	final byte[] efxParams = new byte[5];
	public boolean chained;
	public boolean muted;
	/** The effect is left out of the sound (parameter 2 at 1). */
	public boolean bypassed;
	public Envelope inEnvelope;
	public Envelope outEnvelope;
	/** Peaks of the last block going into the effect and coming out of the slot. */
	public final LevelPair inputLevels = new LevelPair();
	public final LevelPair outputLevels = new LevelPair();
	/** Peaks of what passes the slot dry: the side chain a compressor listens to. */
	public final LevelPair sideLevels = new LevelPair();
	int presetIndex = -1;
	AudioEffect unit;
	EffectSettings settings;
	float[][] input;
	float[][] dry;

	public EffectSlot(int hostType, int trackId, EventPool eventPool) {
		this.hostType = hostType;
		this.trackId = trackId;
		this.eventPool = eventPool;
	}

	public static int presetCount(int hostType) {
		return PRESETS[hostType].length;
	}

	public int findPreset(String name) {
		String[] names = PRESETS[hostType];
		for (int i = 0; i < names.length; i++)
			if (names[i].equals(name))
				return i;
		return -1;
	}

	public boolean isLoaded() {
		return unit != null;
	}

	public int getPresetIndex() {
		return presetIndex;
	}

	/**
	 * Loads the effect of preset index, or unloads the slot for -1.
	 */
	public void setPresetIndex(int index) {
		if (index == presetIndex)
			return;
		presetIndex = index;
		unit = index < 0 ? null : new AudioEffect(PRESETS[hostType][index]);
		settings = index < 0 ? null : new EffectSettings(PRESETS[hostType][index]);
	}

	public AudioEffect getEffect() {
		return unit;
	}

	public EffectSettings getSettings() {
		return settings;
	}

	/** The effect's parameter names as the master mixer page lists them. */
	public com.jalvilix.audio.fx.EffectSettings settings() {
		return new com.jalvilix.audio.fx.EffectSettings(settings);
	}

	public boolean hasSettings() {
		return settings != null;
	}

	/** The LFO shape after the current one: efx 3 runs through the seven shapes 0..6. */
	public int randomizedAmount() {
		return (efxParams[3] + 1) % 7;
	}

	/**
	 * Empties the sums for the next block.
	 */
	public void prepare() {
		if (input == null) {
			AudioEngine engine = AudioEngine.instance;
			input = new float[engine.getChannelCount()][engine.getBufferSize()];
			dry = new float[engine.getChannelCount()][engine.getBufferSize()];
			inEnvelope = new Envelope(engine);
			outEnvelope = new Envelope(engine);
		}
		clear();
	}

	@Override
	public void clear() {
		for (int c = 0; input != null && c < input.length; c++) {
			java.util.Arrays.fill(input[c], 0f);
			java.util.Arrays.fill(dry[c], 0f);
		}
	}

	public void mix(float[][] buffers, int frames) {
		add(input, buffers, frames);
	}

	public void mixDirect(float[][] buffers, int frames) {
		add(dry, buffers, frames);
	}

	static void add(float[][] sum, float[][] buffers, int frames) {
		for (int c = 0; c < sum.length; c++)
			for (int i = 0; i < frames; i++)
				sum[c][i] += buffers[c][i];
	}

	/**
	 * Writes the effect's output for the routed sum, at this slot's level, plus the dry sum into
	 * buffers.
	 */
	public void process(float[][] buffers, int frames) {
		if (input == null)
			prepare();
		inEnvelope.process(input, frames);
		peak(inputLevels, input, frames);
		peak(sideLevels, dry, frames);
		for (int c = 0; c < input.length; c++)
			System.arraycopy(input[c], 0, buffers[c], 0, frames);
		if (unit != null && !bypassed)
			unit.process(buffers, frames);
		for (int c = 0; c < input.length; c++)
			for (int i = 0; i < frames; i++)
				buffers[c][i] = buffers[c][i] * level + dry[c][i];
		outEnvelope.process(buffers, frames);
		peak(outputLevels, buffers, frames);
	}

	public static void peak(LevelPair levels, float[][] buffers, int frames) {
		levels.clear();
		for (int i = 0; i < frames; i++) {
			levels.left = Math.max(levels.left, Math.abs(buffers[0][i]));
			levels.right = Math.max(levels.right, Math.abs(buffers[buffers.length - 1][i]));
		}
	}

	public byte getParamValue(int index) {
		return params[index];
	}

	public void setParam(int index, byte value) {
		applyParam(index, value);
	}

	/**
	 * A step's value for one parameter: the effect runs at it, and the strip shows it, until the
	 * next change. Parameter 2 is the bypass: at 1 the slot passes its sum on without the effect.
	 */
	public void applyParam(int index, byte value) {
		params[index] = value;
		if (index == 2)
			bypassed = value == 1;
		if (unit != null)
			unit.setParam(index, value);
	}

	public byte getEfxParam(int index) {
		return efxParams[index];
	}

	/**
	 * The rate follows the tempo while tempo sync (efx 2) is on.
	 */
	public void setEfxParam(int index, byte value) {
		efxParams[index] = value;
		if (efxParams[2] == 1)
			tempo.value = ParamSender.bpm / 60f / SYNC_BEATS[efxParams[3]];
		else
			tempo.value = rate;
	}

	public void setLevel(float level) {
		this.level = level;
	}

	public void restart() {
		if (unit != null)
			unit.restart();
	}
}
