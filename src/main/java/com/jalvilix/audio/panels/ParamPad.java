package com.jalvilix.audio.panels;

import com.jalvilix.android.common.xypad.XyPad;

/**
 * Two synth parameters on one XY pad: the stored pair, with the modulated pair marked.
 * accentMode: accent look; fineMode: fine drag.
 */
public class ParamPad extends BasePanel {
	public XyPad pad;
	public boolean accentMode, fineMode;
	int x, y, rangedX, rangedY;

	private final Runnable refreshTask = new ParamPadTask(this);

	public void setValues(int x, int y, int rangedX, int rangedY) {
		this.x = x;
		this.y = y;
		this.rangedX = rangedX;
		this.rangedY = rangedY;
		pad.post(refreshTask);
	}
}
