package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.effect.Chain;

/**
 * Taps and holds on the song editor's pattern slots: the slot (0 to 15), the song they belong to,
 * and whether the alternate action is meant.
 */
public interface SongSlotListener {
	void onSlotClick(int slot, Chain song, boolean alternate, View view);

	/** True when the hold was used. */
	boolean onSlotLongClick(int slot, Chain song, boolean alternate, View view);
}
