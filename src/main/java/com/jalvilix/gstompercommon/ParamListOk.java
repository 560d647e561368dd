package com.jalvilix.gstompercommon;

import android.content.res.Resources;

/**
 * Removes the step automation of the chosen master parameters.
 */
class ParamListOk extends MasterParamOk {
	ParamListOk(MasterMixerPage owner, StringIntBuffer params, Resources res) {
		super(owner, params, res);
	}

	@Override
	void apply(int row) {
		owner.controller.mixerModel().master.clearParam(param(row));
	}
}
