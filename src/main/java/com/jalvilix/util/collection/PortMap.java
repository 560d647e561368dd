package com.jalvilix.util.collection;

import android.util.SparseArray;

/**
 * MIDI ports or connections keyed by port number.
 */
public class PortMap extends SparseArray<Object> {
	public PortMap(int capacity) {
		super(capacity);
	}
}
