/*
 * Confirm handler that closes the owner's dialog, then resets the mixer's parameters for the
 * stored index in secondary mode, where deletion applies primary mode.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

import com.jalvilix.audio.effect.ParamSender;

class ResetParamsClickListener implements DialogInterface.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	ResetParamsClickListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{
		owner.dismissDialog();
		owner.mixer.resetParams(index, ParamSender.secondaryMode);
	}
}
