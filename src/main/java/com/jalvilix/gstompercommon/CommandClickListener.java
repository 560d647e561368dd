package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * The command button runs the command of the track buttons' mode (MixerPanel.handleCommand).
 */
class CommandClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;

	CommandClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.controller.handleCommand(owner.controller.currentMode);
	}
}
