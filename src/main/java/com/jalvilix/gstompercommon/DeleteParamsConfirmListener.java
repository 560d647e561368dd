/*
 * Carries out a confirmed deletion. It closes the owner's dialog, then for each selected position
 * looks up its parameter number in the adapter's ints. It applies that number to the mixer's
 * target in primary mode, using the mixer's current output index, level and pan.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

import com.jalvilix.audio.effect.ParamSender;

class DeleteParamsConfirmListener implements DialogInterface.OnClickListener
{
	final DeleteParamsClickListener owner;
	final int[] selected;
	
	DeleteParamsConfirmListener(DeleteParamsClickListener owner, int[] selected)
	{
		this.owner = owner;
		this.selected = selected;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{
		owner.owner.dismissDialog();
		for (int i = 0; i < selected.length; i++)
		{
			int nrpn = owner.adapter.ints[selected[i]];
			owner.owner.mixer.getTarget().apply(nrpn, owner.index, ParamSender.primaryMode,
					owner.owner.mixer.outputIndex, owner.owner.mixer.outputLevel, owner.owner.mixer.outputPan);
			// The mixer is marked changed once per applied parameter, not once for the whole
			// batch.
			owner.owner.mixer.markChanged();
		}
	}
}
