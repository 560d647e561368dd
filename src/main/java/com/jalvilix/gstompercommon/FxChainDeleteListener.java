package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * Confirmation of the FX chain list: applies the list's action to each chosen row, then redraws.
 */
class FxChainDeleteListener implements DialogInterface.OnClickListener {
	final FxChainPositiveListener parent;
	final int[] positions;

	FxChainDeleteListener(FxChainPositiveListener parent, int[] positions) {
		this.parent = parent;
		this.positions = positions;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.owner.dismissDialog();
		for (int position : positions)
			parent.apply(position);
		parent.owner.refresh();
	}
}
