/*
 * Turns a user's XY pad move into two channel writes, y into parameter 58 and x into parameter 59,
 * with the same last arguments SeekListener58 and SeekListener59 pass. It then labels the pad and
 * updates the pad view with both values.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.XyPadChangeListener;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.panels.ControlPanel2;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

class XyPadListener extends XyPadChangeListener {
	final MixerPanel panel;
	final XyPad xyPad;
	final ControlPanel2 controls;
	
	XyPadListener(MixerPanel panel, XyPad xyp, ControlPanel2 c_p) {
		this.panel = panel;
		xyPad = xyp;
		controls = c_p;
	}

	@Override
	public void onPositionChanged(XyPad pad, int valx, int valy, boolean fromUser) {
		// Moves made in code stop here, so neither parameter is written.
		if (!fromUser) return;
		final GridPatch gpatch = panel.currentPatch();
		final ParamTable params = (ParamTable) gpatch.host;
		byte valu;
		// y drives parameter 58, x drives parameter 59
		valu = (byte) valy;
		panel.setChannelValue(panel.currentChannel, 58, valu, false,
				96);
		// From here valu holds x, so the offset label and the parameter-59 pair below use x, and y
		// is recast wherever it is needed; for x 30 and y 80, parameter 58 gets 80 and parameter
		// 59 gets 30.
		valu = (byte) valx;
		panel.setChannelValue(panel.currentChannel, 59, valu, false,
				97);
		// Each label joins a step-flag field with a formatted value: offsetX with x in offset
		// form, and offsetY with y in rate form.
		xyPad.setValueText(
				controls.stepFlags.offsetX + params.formatOffset(valu),
				controls.stepFlags.offsetY +
				((ParamTable) gpatch.host).formatRate((byte) valy));
		panel.updatePadView(gpatch, 59, valu, 
				58, (byte) valy, pad);
	}
}
