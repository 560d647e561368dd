package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

/**
 * The bank row's handler: any message means the sum rows' layout changed, so they are built and
 * bound again.
 */
class MixerHandler extends Handler {
	final MasterMixerPage owner;

	MixerHandler(MasterMixerPage owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.populateSumRows();
	}
}
