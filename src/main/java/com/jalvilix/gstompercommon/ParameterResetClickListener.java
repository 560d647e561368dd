/*
 * On confirm, clears the editor's pending state, then resets one parameter for each entry of
 * indices and notifies the engine after every reset.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ParameterResetClickListener implements DialogInterface.OnClickListener {

	final FxChainPositiveListener owner;
	final int[] indices;

	ParameterResetClickListener(final FxChainPositiveListener owner, final int[] indices) {
		this.owner = owner;
		this.indices = indices;
	}

	@Override public void onClick(final DialogInterface dialog, final int which) {
		owner.editor.clearPending();
		for (int i = 0; i < indices.length; i++) {
			final int m = indices[i];
			final int group, param;
			// Indices come in blocks of five: 0–4 map to group 0, 5–9 to group 1, and 10–14 to
			// group 2. Any other index gets -1.
			switch (m) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4: group = 0; break;
				case 5:
				case 6:
				case 7:
				case 8:
				case 9: group = 1; break;
				case 10:
				case 11:
				case 12:
				case 13:
				case 14: group = 2; break;
				default: group = -1; break;
			}
			// Within a block, offsets 0 to 4 map to parameters 0, 1, 3, 4 and 2. For example,
			// index 7 is offset 2, so it resets group 1's parameter 3.
			switch (m) {
				case 0:
				case 5:
				case 10: param = 0; break;
				case 1:
				case 6:
				case 11: param = 1; break;
				case 2:
				case 7:
				case 12: param = 3; break;
				case 3:
				case 8:
				case 13: param = 4; break;
				case 4:
				case 9:
				case 14: param = 2; break;
				case 15:
				default: param = 0; break;
			}
			(m==15 ? owner.editor.engine.getActiveModel().mainGroup : owner.editor.engine.getActiveModel().groups[group]).resetParameter(param);
			owner.editor.engine.notifyChanged();
		}
	}
}
