package com.jalvilix.gstompercommon;

/**
 * Receives the two item buttons of a synth track menu: its action and its delete, by track.
 */
public interface ItemCallback {
	void onItemAction(int track);

	void onItemDelete(int track);
}
