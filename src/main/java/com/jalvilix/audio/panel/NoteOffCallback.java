package com.jalvilix.audio.panel;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the note-offs that MIDI pad and cell triggers post after the gate time (what = pad
 * or track): the pad's light goes off.
 */
class NoteOffCallback implements Handler.Callback {
	final MixerPanel owner;

	NoteOffCallback(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		owner.setPadLight(msg.what, false);
		return true;
	}
}
