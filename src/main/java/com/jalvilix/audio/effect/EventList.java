/*
 * Keeps up to 999 preallocated event entries in a fixed array, with size counting the used prefix
 * and a dirty flag set by each add, insert and remove. add stores the given entry object in the
 * next slot, while insertAt and removeAt move field values between the existing entries, so those
 * entry objects stay in place.
 */
package com.jalvilix.audio.effect;

public class EventList {
	public EventEntry[] items;
	public int size;
	public boolean dirty;
	private long timestamp;

	public EventList() {
		dirty = false;
		timestamp = 0;
		// Filled once here, and clear then resets each entry, so no slot starts out null.
		items = new EventEntry[999];
		for (int i = 0; i < items.length; i++) {
			items[i] = new EventEntry();
		}
		clear();
	}

	public void markDirty() {
		dirty = true;
	}

	public void setTimestamp(long time) {
		timestamp = time;
		dirty = false;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public boolean add(EventEntry event) {
		if (size >= 999) {
			return false;
		}
		items[size++] = event;
		dirty = true;
		return true;
	}

	public boolean insertAt(int position) {
		if (size >= 999) {
			return false;
		}
		if (position > -1) {
			EventEntry[] data = items;
			// Copies fields upward from the top, so with size 3 and position 1 entry 3 takes entry
			// 2's values, entry 2 takes entry 1's, and entry 1 keeps its own; a negative position
			// only grows size.
			for (int i = size; i > position; i--) {
				data[i].time = data[i - 1].time;
				data[i].kind = data[i - 1].kind;
				data[i].value = data[i - 1].value;
			}
		}
		size++;
		dirty = true;
		return true;
	}

	public boolean removeAt(int position) {
		if (size < 1) {
			return false;
		}
		EventEntry[] data = items;
		int end = size - 1;
		for (int i = position; i < end; i++) {
			data[i].time = data[i + 1].time;
			data[i].kind = data[i + 1].kind;
			data[i].value = data[i + 1].value;
		}
		data[end].reset();
		size--;
		dirty = true;
		return true;
	}

	public void clear() {
		size = 0;
		timestamp = 0;
		dirty = false;
		for (int i = 0; i < items.length; i++) {
			items[i].reset();
		}
	}
}
