package com.jalvilix.gstompercommon;

import android.content.res.Resources;

import java.util.ArrayList;

/**
 * OK of one of the master mixer page's master parameter lists (EQ and output): a row stands for
 * the master parameter stored with it in the list.
 */
abstract class MasterParamOk extends MasterSelectionOk {
	final StringIntBuffer params;

	MasterParamOk(MasterMixerPage owner, StringIntBuffer params, Resources res) {
		super(owner, params.strings, res);
		this.params = params;
	}

	@Override
	ArrayList take() {
		return takeParamItems();
	}

	/** The master parameter of a row. */
	int param(int row) {
		return params.ints[row];
	}
}
