package com.jalvilix.audio.effect;

/**
 * A fixed set of ParamEvents handed out in turn; reset frees them all, rewind only starts handing
 * out again from the first free one. While deactivated it hands out none.
 */
public class EventPool {
	final ParamEvent[] events;
	int next;
	boolean active = true;

	public EventPool(int size) {
		events = new ParamEvent[size];
		for (int i = 0; i < size; i++)
			events[i] = new ParamEvent();
	}

	/**
	 * The next free event, or null when none is free or the pool is deactivated.
	 */
	public Object obtain() {
		if (!active)
			return null;
		for (; next < events.length; next++) {
			ParamEvent e = events[next];
			if (!e.isInUse()) {
				next++;
				e.type = 0;
				return e;
			}
		}
		return null;
	}

	public void activate() {
		active = true;
	}

	public void deactivate() {
		active = false;
	}

	public void reset() {
		for (ParamEvent e : events)
			e.recycle();
		next = 0;
	}

	public void rewind() {
		next = 0;
	}
}
