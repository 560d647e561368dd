package com.jalvilix.audio.panels;

import com.jalvilix.android.common.xypad.XyPad;

/**
 * An XY pad's switches: recorded flags and offsets, whether the pad takes input and whether it
 * drives two layers.
 */
public class PadFlags extends BasePanel {
	public XyPad pad;
	public boolean flagOne, flagTwo, flagThree, modeB, modeC, enabledFlag, dualLayer;
	public int offsetX, offsetY;

	private final Runnable refreshTask = new PadFlagsTask(this);

	public void setEnabledFlag(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
		pad.post(refreshTask);
	}

	public void setDualLayer(boolean dualLayer) {
		this.dualLayer = dualLayer;
		pad.post(refreshTask);
	}
}
