package com.jalvilix.audio.params;

import com.jalvilix.audio.curve.Curve;
import com.jalvilix.audio.model.ModSettings;
import com.jalvilix.audio.unit.SynthEngine;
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

	public int[] keyRange = defaultKeyRange;
	public IndexedValues modMatrix = createModMatrix();
	public final PendingNotes pendingNotes = new PendingNotes();
	public final ModSettings[] layers = new ModSettings[2];
	final SynthEngine engine = new SynthEngine();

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
}
