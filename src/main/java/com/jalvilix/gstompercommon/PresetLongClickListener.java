/*
 * On a long press, builds and shows the owner's menu for the bound preset, and returns true to
 * mark the long press as consumed.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

class PresetLongClickListener implements View.OnLongClickListener
{
	final BaseMixerScreen owner;
	final ButtonGroupPanel preset;
	
	PresetLongClickListener(BaseMixerScreen owner, ButtonGroupPanel preset)
	{
		this.owner = owner;
		this.preset = preset;
	}

	@Override
	public boolean onLongClick(View view)
	{
		owner.createPresetMenu(preset).show();
		return true;
	}
}
