/*
 * While the static MixerPanel.muted flag is set, a tap moves straight to the next note-length
 * index; otherwise it opens the settings dialog.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panel.MixerPanel;

class ModeToggleClickListener2 implements View.OnClickListener
{
	final MixerPanelPage owner;
	
	ModeToggleClickListener2(MixerPanelPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		if (MixerPanel.muted)
		{
			owner.controller.setNoteLengthIndex(owner.controller.nextNoteLengthIndex());
		}
		else
		{
			owner.showSettingsDialog();
		}
	}
}
