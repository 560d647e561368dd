/*
 * Base for handlers that act on a shared EffectSlot when given an integer index.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.audio.playback.EffectSlot;

public abstract class AbstractIndexHandler {
	EffectSlot mixer;
	AbstractIndexHandler(EffectSlot mixer) {
		this.mixer = mixer;
	}
	public abstract void applyIndex(int index);
}
