/*
 * Turns user moves on the XY pad into two channel writes on the current channel. Each axis value
 * is narrowed to a byte and written, the pad is labelled with both formatted values, and
 * updatePadView receives both parameter/value pairs. Moves made from code arrive with
 * changedByUser false and change nothing.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.XyPadChangeListener;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.panels.ControlPanel2;
import com.jalvilix.audio.params.ParamTable;

class XyPadSeekListener extends XyPadChangeListener {

	final MixerPanel controller;
	final XyPad pad;
	final ControlPanel2 panel;

	XyPadSeekListener(MixerPanel controller, XyPad pad,
			ControlPanel2 panel) {
		this.controller = controller;
		this.pad = pad;
		this.panel = panel;
	}

	@Override
	public void onPositionChanged(XyPad arg0, int valX, int valY, boolean changedByUser) {
		if (changedByUser) {
			GridPatch currentPatch = controller.currentPatch();
			// The cast comes before any write, so a host that is not a ParamTable throws before
			// either parameter changes.
			ParamTable table = (ParamTable) currentPatch.host;

			// Y drives parameter 32, X drives parameter 33
			byte y = (byte) valY;
			controller.setChannelValue(controller.currentChannel, 32, y, false, 1);

			// The cast keeps the low 8 bits, so an X of 200 is stored, shown and passed on as -56.
			byte x = (byte) valX;
			controller.setChannelValue(controller.currentChannel, 33, x, false, 2);

			// Each label concatenates the route control's offset with the formatted value. X uses
			// formatParam33 and Y uses formatParam32, matching the parameter each axis writes.
			pad.setValueText(
					panel.routeControl.offsetX + table.formatParam33(x),
					panel.routeControl.offsetY + table.formatParam32(y));

			// Gets parameter 33 with X and parameter 32 with Y, the same pairing as the writes
			// above.
			controller.updatePadView(currentPatch, 33, x, 32, y, arg0);
		}
	}

}
