package com.jalvilix.gstompercommon;

/**
 * Picks a track's sample slot (0, 1 or 2) or its group.
 */
public interface SlotSelector {
	void setValue(int track, int slot);

	void selectGroup(int track);
}
