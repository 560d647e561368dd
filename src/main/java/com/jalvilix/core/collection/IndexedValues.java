package com.jalvilix.core.collection;

import android.util.SparseIntArray;

/**
 * Int values by index; an index never set, or cleared, reads as the given default.
 */
public class IndexedValues {
	final SparseIntArray values = new SparseIntArray();

	public int get(int index, int missing) {
		return values.get(index, missing);
	}

	public void set(int index, int value) {
		values.put(index, value);
	}

	public void clear(int index) {
		values.delete(index);
	}
}
