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

	public Callback(Class type, int capacity) {
		items = (Object[]) Array.newInstance(type, capacity);
	}

	public void add(Object item) {
		if (size == items.length) items = Arrays.copyOf(items, size * 2 + 1);
		items[size++] = item;
	}

	// Later items move down one place.
	public void remove(int index) {
		size--;
		System.arraycopy(items, index + 1, items, index, size - index);
		items[size] = null;
	}

	public void clear() {
		Arrays.fill(items, 0, size, null);
		size = 0;
	}
}
