package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

/**
 * The mixer panel's messages to the note grid screen: 0 when the track pad mode crosses into or
 * out of the play modes (4 and 5), whose channel buttons use other skins.
 */
class UiHandler extends Handler {
	final NoteGridScreen owner;

	UiHandler(NoteGridScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only code 0 is handled; any other what value is ignored.
		switch (msg.what) {
		case 0:
			owner.setupChannelButtons();
			owner.controller.updateModeButtons();
			break;
		}
	}
}
