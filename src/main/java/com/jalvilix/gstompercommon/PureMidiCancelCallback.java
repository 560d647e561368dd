/*
 * Runs when the pure MIDI warning is cancelled: it clears the pending flag and unchecks the toggle
 * to match it.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class PureMidiCancelCallback implements Callback
{
	final PureMidiToggleClickListener owner;
	
	PureMidiCancelCallback(PureMidiToggleClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke()
	{
		owner.settings.pending = false;
		owner.toggle.setChecked(false);
	}
}
