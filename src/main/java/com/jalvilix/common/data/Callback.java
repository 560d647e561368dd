package com.jalvilix.common.data;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Growing list kept in an array of the element type, so items can be cast to that array type
 * (e.g. Lane[]); only the first size entries are in use.
 */
public class Callback {
	public Object[] items;
	public int size;
	/** The empty slot after the last item, where an added item goes (always size). */
	public int emptyIndex;
	/** The item picked in the pool. */
	public int selected;

	public Callback(Class type, int capacity) {
		items = (Object[]) Array.newInstance(type, capacity);
	}

	public void add(Object item) {
		if (size == items.length) items = Arrays.copyOf(items, size * 2 + 1);
		items[size++] = item;
		emptyIndex = size;
	}

	// Later items move down one place.
	public void remove(int index) {
		size--;
		System.arraycopy(items, index + 1, items, index, size - index);
		items[size] = null;
		emptyIndex = size;
	}

	public void clear() {
		Arrays.fill(items, 0, size, null);
		size = 0;
		emptyIndex = 0;
	}

	public void select(int index) {
		selected = index;
	}
}
