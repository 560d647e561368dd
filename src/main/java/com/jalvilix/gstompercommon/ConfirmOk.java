package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

import com.jalvilix.audio.effect.MixerModel;

/**
 * OK of the master confirm dialog: the master value it showed (parameter 1) goes out to the
 * engine again, and the session redraws.
 */
class ConfirmOk implements DialogInterface.OnClickListener {
	final MasterMixerPage owner;
	final MixerModel master;

	ConfirmOk(MasterMixerPage owner, MixerModel master) {
		this.owner = owner;
		this.master = master;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.controller.sendParam(1, master.sendValue(1), -1, -1);
		owner.controller.refresh();
	}
}
