package com.jalvilix.gstompercommon;

import android.content.res.Resources;

import com.jalvilix.audio.effect.SequencerState;

/**
 * Removes the step automation of the chosen master parameters from the master state read when
 * the list was built.
 */
class ParamAutomationOk extends MasterParamOk {
	final SequencerState master;

	ParamAutomationOk(MasterMixerPage owner, StringIntBuffer params, Resources res, SequencerState master) {
		super(owner, params, res);
		this.master = master;
	}

	@Override
	void apply(int row) {
		master.clearParam(param(row));
	}
}
