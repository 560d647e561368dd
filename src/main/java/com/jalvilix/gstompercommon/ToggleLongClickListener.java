/*
 * Answers a long press on a channel panel's lock toggle by showing a hint text taken from the
 * owner's resources.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panels.ChannelPanel;

/**
 * Holding the sample-folder lock tells what the lock does.
 */
class ToggleLongClickListener implements View.OnLongClickListener
{
	final BaseMixerScreen owner;
	final ChannelPanel panel;

	ToggleLongClickListener(BaseMixerScreen owner, ChannelPanel panel)
	{
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public boolean onLongClick(View view)
	{
		panel.lockToggle.showHint(owner.getResources().getString(StringRes.lockSampleFolderConfirmMessage));
		// Returning true consumes the hold, so no click follows it.
		return true;
	}
}
