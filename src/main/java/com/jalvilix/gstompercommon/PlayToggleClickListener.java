/*
 * If MixerPanel.muted is set, a tap steps the controller to its next mode index; otherwise the
 * owner's dialog is shown instead.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panel.MixerPanel;

class PlayToggleClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;
	
	PlayToggleClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		if (MixerPanel.muted)
		{
			owner.controller.setModeIndex(owner.controller.nextModeIndex());
		}
		else
		{
			owner.showDialog();
		}
	}
}
