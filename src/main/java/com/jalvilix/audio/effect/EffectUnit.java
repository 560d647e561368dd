package com.jalvilix.audio.effect;

import com.jalvilix.core.collection.IndexedValues;

/**
 * An effect unit of the set whose parameters scenes may set: the values the last scene set are
 * kept in paramValues.
 */
public class EffectUnit extends EffectBase {
	public final IndexedValues paramValues = new IndexedValues();

	public EffectUnit(int paramCount) {
		super(1, 1, paramCount, 0);
		params = new byte[paramCount];
	}
}
