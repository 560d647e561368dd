package com.jalvilix.gstompercommon;

/**
 * Picks a track's sample slot (0, 1 or 2) or its group.
 */
public interface SlotSelector {
	void setValue(int track, int slot);

	void selectGroup(int track);

	/** The synth menus' name for setValue. */
	default void select(int track, int slot) {
		setValue(track, slot);
	}
}
