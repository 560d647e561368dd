package com.jalvilix.util.collection;

import java.util.ArrayDeque;

/**
 * First-in first-out queue, used both for free packets and for packets waiting to be sent.
 * Callers lock it themselves.
 */
public class PacketPool {
	final ArrayDeque<Object> items;

	public PacketPool(int capacity) {
		items = new ArrayDeque<Object>(capacity);
	}

	public void add(Object item) {
		items.addLast(item);
	}

	// The oldest item, or null when empty.
	public Object take() {
		return items.pollFirst();
	}

	public int size() {
		return items.size();
	}
}
