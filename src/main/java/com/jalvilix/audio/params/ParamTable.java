package com.jalvilix.audio.params;

import com.jalvilix.audio.curve.Curve;
import com.jalvilix.audio.model.ModSettings;
import com.jalvilix.audio.unit.SynthEngine;
import com.jalvilix.audio.util.ParamFormatter;
import com.jalvilix.common.data.PendingNotes;
import com.jalvilix.core.collection.IndexedValues;

/**
 * The sound of a synth patch: its 62 parameters and 66 flags, key range, mod matrix, the sample
 * layers attached to it, the notes it holds, and the synth engine that plays them.
 */
public class ParamTable extends Curve {
	public static final int[] defaultKeyRange = { 0, 127 };
	/** Flags and params kept from the running engine when a patch is pushed (none so far). */
	public static final int[] linkedFlagIndices = new int[0];
	public static final int[] linkedParamIndices = new int[0];
	/** Params of the toggle banks 0..2 and of the first arpeggio value of parts 3..5. */
	static final int[] BANK_PARAMS = { 1, 6, 11 };
	static final int[] ARP_PARAMS = { 16, 20, 46 };
	/** Share (percent) of the dynamic range a note's velocity spans, set in the global settings. */
	static int velocityRange = 100;
	/** Pitch-bend range up and down, in semitones. */
	public static int pitchBendUp = 2;
	public static int pitchBendDown = 2;

	public int[] keyRange = defaultKeyRange;
	public IndexedValues modMatrix = createModMatrix();
	public final PendingNotes pendingNotes = new PendingNotes();
	public final ModSettings[] layers = new ModSettings[2];
	final SynthEngine engine = new SynthEngine();
	boolean effectRunning;

	public ParamTable(int id) {
		super(id, 62, 0, 66);
	}

	public static IndexedValues createModMatrix() {
		return new IndexedValues();
	}

	public void setKeyRange(int[] range) {
		keyRange = range;
	}

	public void attach(ModSettings settings, int slot) {
		layers[slot] = settings;
	}

	public void detach(ModSettings settings, int slot) {
		if (layers[slot] == settings)
			layers[slot] = null;
	}

	public void refresh() {
		engine.refresh();
	}

	public void rebuild() {
		engine.rebuild();
	}

	public void setRate(float rate) {
		engine.setRate(rate);
	}

	public void markChanged(boolean changed) {
		engine.markChanged(changed);
	}

	public void invalidate(boolean all) {
		engine.invalidate(all);
	}

	public float getGlobalValue() {
		return engine.getGlobalValue();
	}

	public float getUnitValue(int unit) {
		return engine.getUnitValue(unit);
	}

	public void updateUnit(int unit) {
		engine.updateUnit(unit);
	}

	public static int getVelocityRange() {
		return velocityRange;
	}

	public static void setVelocityRange(int range) {
		velocityRange = range;
	}

	/** The effect section runs while the patch plays (started with the current play state). */
	public void startEffect(boolean playing) {
		effectRunning = playing;
	}

	public void stopEffect() {
		effectRunning = false;
	}

	public boolean isEffectRunning() {
		return effectRunning;
	}

	public void updateParam(int index) {
		engine.markChanged(true);
	}

	/**
	 * Param index's value as the two wheels (params 60 and 61, 0..100 each) move it: its signed
	 * mod matrix amount, scaled by the wheels' sum (at most 100), is added to value.
	 */
	public int modulatedValue(int index, byte value, byte wheel1, byte wheel2) {
		return value + modMatrix.get(index, 0) * Math.min(100, wheel1 + wheel2) / 100;
	}

	public int currentValue(int bank) {
		return params[BANK_PARAMS[bank]];
	}

	/** The routing in effect (0 mix bus, 1 insert, 2 dry). */
	public int currentRoute() {
		return routing;
	}

	/** Part 3..5's first arpeggio value plus one, and its second one minus one. */
	public int nextValue(int part) {
		return params[ARP_PARAMS[part - 3]] + 1;
	}

	public int previousValue(int part) {
		return params[ARP_PARAMS[part - 3] + 1] - 1;
	}

	// Texts of the 0..100 slider values.
	public String valueFor(int bank, int value) {
		return ParamFormatter.format(value - 50);
	}

	public String formatLevel(int value) {
		return value + "%";
	}

	public String formatOffset(int value) {
		return value + "%";
	}

	public String formatRate(int value) {
		return ParamFormatter.format(value - 50);
	}

	public String formatTune(int value) {
		return ParamFormatter.format(value - 50);
	}

	public String formatTime(int value) {
		return value * 10 + "ms";
	}

	public String formatParam32(int value) {
		return ParamFormatter.format(value - 50);
	}

	public String formatParam33(int value) {
		return ParamFormatter.format(value - 50);
	}

	/** The values GridPatch.resetParams gives params 24 and 25. */
	public int defaultParam24() {
		return 20;
	}

	public int defaultParam25() {
		return 0;
	}
}
