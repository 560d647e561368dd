package com.jalvilix.android.common.listener;

import com.jalvilix.android.common.xypad.XyPad;

/**
 * Receives both axes of an {@link XyPad} whenever its thumb moves.
 */
public abstract class XyPadChangeListener {

	/** fromUser is true for a drag, false for a position set from code. */
	public abstract void onPositionChanged(XyPad pad, int x, int y, boolean fromUser);
}
