/*
 * Confirm handler that dismisses the owner's dialog and, for each selected list position, toggles
 * one mixer parameter on one channel, refreshing the controller after each toggle.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ParamToggleConfirmListener implements DialogInterface.OnClickListener {
	final ParameterSelectListener parent;
	final int[] selected;

	ParamToggleConfirmListener(ParameterSelectListener parent, int[] selected) {
		this.parent = parent;
		this.selected = selected;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int channel;
		int param;
		parent.owner.dismissDialog();
		for (int i=0; i<selected.length; i++) {
			// Positions come in groups of four per channel: 0 to 3 give channel 0, 4 to 7 give 1,
			// 8 to 11 give 2, and anything else gives -1.
			switch(selected[i]) {
				case 0: channel=0; break;
				case 1: channel=0; break;
				case 2: channel=0; break;
				case 3: channel=0; break;

				case 4: channel=1; break;
				case 5: channel=1; break;
				case 6: channel=1; break;
				case 7: channel=1; break;

				case 8: channel=2; break;
				case 9: channel=2; break;
				case 10: channel=2; break;
				case 11: channel=2; break;

				default: channel=-1; break;
			}
			// Within each group the four entries give params 0, 1, 3 and 4, so position 6 gives
			// channel 1, param 3; a position above 11 still calls toggleParam, with param 0 and
			// channel -1.
			switch(selected[i]) {
				case 0: param=0; break;
				case 1: param=1; break;
				case 2: param=3; break;
				case 3: param=4; break;

				case 4: param=0; break;
				case 5: param=1; break;
				case 6: param=3; break;
				case 7: param=4; break;

				case 8: param=0; break;
				case 9: param=1; break;
				case 10: param=3; break;
				case 11: param=4; break;

				default: param=0; break;
			}
			parent.owner.controller.mixerModel().toggleParam(param, channel);
			parent.owner.controller.refresh();
		}
	}
}
