/*
 * Runs when the pure MIDI warning is confirmed. It stores the checked state captured at tap time
 * as pending, then marks the mixer changed and refreshes it.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class PureMidiConfirmCallback implements Callback
{
	final PureMidiToggleClickListener owner;
	final boolean checked;
	
	PureMidiConfirmCallback(PureMidiToggleClickListener owner, boolean checked)
	{
		this.owner = owner;
		this.checked = checked;
	}
	
	@Override
	public void invoke()
	{
		owner.settings.pending = checked;
		owner.owner.mixer.markChanged();
		owner.owner.mixer.refresh();
	}
}
