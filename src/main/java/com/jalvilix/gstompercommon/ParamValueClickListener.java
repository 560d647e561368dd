/*
 * Shows one value of the tapped channel's track in that channel's knob panel value button. The
 * controller's clickCount picks which value is shown.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panels.KnobControl;
import com.jalvilix.audio.effect.EffectModule;
import com.jalvilix.audio.effect.Track;

class ParamValueClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;
	final int index;
	
	ParamValueClickListener(BaseMixerScreen owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View view)
	{
		int seqIndex = owner.controller.editBar;
		// The track comes from the current part's grid, with the controller's edit bar as the row
		// and this channel's index as the column.
		Track track = owner.controller.currentPart().grid[seqIndex][index];
		// An unarmed track, or a null channelPanels array, leaves the display unchanged.
		if (track.armed)
		{
			KnobControl[] channelPanels = owner.controller.channelPanels;
			if (channelPanels != null)
			{
				KnobControl panel = channelPanels[index];
				// 5 shows the mod label, 4 the pan and 3 the velocity as decimal text; any other
				// count writes nothing.
				switch (owner.controller.clickCount)
				{
					case 5:
						panel.valueButton.setValueText(EffectModule.labelOf(track.mod));
						break;						
					case 4:
						panel.valueButton.setValueText(String.valueOf(track.pan));
						break;
					case 3:
						panel.valueButton.setValueText(String.valueOf(track.velocity));
						break;
				}
			}
		}
	}
}
