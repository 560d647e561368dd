package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.SequencerState;

/**
 * OK of the master reset dialog: every master parameter loses its step automation, and the
 * session redraws.
 */
class ResetOk implements DialogInterface.OnClickListener {
	final MasterMixerPage owner;
	final MixerModel master;

	ResetOk(MasterMixerPage owner, MixerModel master) {
		this.owner = owner;
		this.master = master;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SequencerState state = master.master;
		for (int param = 0; param < state.paramCount; param++)
			state.clearParam(param);
		owner.controller.refresh();
	}
}
