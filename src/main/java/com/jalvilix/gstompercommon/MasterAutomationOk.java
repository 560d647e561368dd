package com.jalvilix.gstompercommon;

import android.content.res.Resources;

import java.util.ArrayList;

/**
 * Removes the step automation of the chosen sum FX and master parameters.
 */
class MasterAutomationOk extends MasterSelectionOk {
	MasterAutomationOk(MasterMixerPage owner, String[] names, Resources res) {
		super(owner, names, res);
	}

	@Override
	ArrayList take() {
		return takeSumItems();
	}

	@Override
	void apply(int row) {
		sumTarget(row, 4).clearParam(sumParam(row, 4));
	}
}
