/*
 * Selects the preset panel bound at construction through the owner on each tap; the selection
 * logic lives in selectPreset.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

class PresetClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;
	final ButtonGroupPanel preset;
	
	PresetClickListener(BaseMixerScreen owner, ButtonGroupPanel preset)
	{
		this.owner = owner;
		this.preset = preset;
	}

	@Override
	public void onClick(View view)
	{
		owner.selectPreset(preset);
	}
}
