/*
 * OK handler of the copy-target dialog. It takes the positions collected in the helper's
 * selectedPositionsB, then either warns that nothing was chosen, or runs the group copy and the
 * target copy on the mixer panel and shows a toast listing the targets.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import java.util.ArrayList;

class PositionConfirmListener implements DialogInterface.OnClickListener {

	final SampleDialogHelper helper;
	final Resources r;
	final int pad, source;
	final boolean copyMain, copyAux, copyMute, copyExtras;
	final int[] positionSelection;

	PositionConfirmListener (
			SampleDialogHelper helper,
			Resources r,
			int pad,
			int source,
			boolean copyMain,
			boolean copyAux,
			boolean copyMute,
			boolean copyExtras,
			int[] positionSelection) {
		this.helper = helper;
		this.r = r;
		this.pad = pad;
		this.source = source;
		this.copyMain = copyMain;
		this.copyAux = copyAux;
		this.copyMute = copyMute;
		this.copyExtras = copyExtras;
		this.positionSelection = positionSelection;
	}

	@Override
	public void onClick (DialogInterface dialog, int which) {
		// The callback hears of the action before anything is checked, so it fires even when
		// nothing was selected.
		helper.notifyListener();
		ArrayList list = helper.selectedPositionsB;
		// Clears the helper's field so this handler keeps the last reference to the selection.
		// Each createPositionDialog call starts a fresh list.
		helper.selectedPositionsB = null;
		if (list.isEmpty()) {
			Toast.makeText(helper.activity, r.getString(Strings.nothingSelected), Toast.LENGTH_LONG).show();
		} else {
			int[] positions = new int[list.size()];
			for (int i = 0; i < list.size(); i++) {
				positions[i] = (Integer) list.get(i);
			}
			// Joins the position names with commas and no spaces; for example, positions 0 and 2
			// give positionName(0) + "," + positionName(2).
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < positions.length; i++) {
				if (i > 0) {
					buffer.append(',');
				}
				buffer.append(BaseDialogHelper.positionName(positions[i]));
			}
			// Group copy precedes the copy to target positions after beginUpdate, and
			// refreshPatternSlots runs last.
			helper.synth.beginUpdate();
			helper.synth.copyGroup(pad, source, copyMain, copyAux, copyMute, copyExtras, positionSelection);
			helper.synth.copyToPositions(pad, positions);
			helper.synth.refreshPatternSlots();
			Toast.makeText(helper.activity, r.getString(Strings.copiedToTargets, "T", BaseDialogHelper.indexLabel(pad), buffer.toString()), Toast.LENGTH_LONG).show();
		}
	}

}
