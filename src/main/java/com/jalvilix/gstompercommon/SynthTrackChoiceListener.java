package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * The synth track chooser: a track becomes the current patch and its setup tabs open; the buttons
 * open the mod wheel setup and the pitch bend range.
 */
class SynthTrackChoiceListener implements DialogInterface.OnClickListener
{
	final SynthDialogBase owner;

	SynthTrackChoiceListener(SynthDialogBase owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
			owner.showMorphGroupSetup();
		else if (which == DialogInterface.BUTTON_NEUTRAL)
			owner.showPitchBendSetup();
		else
		{
			owner.controller.selectPatch(which);
			// as a synth key's long press does: the track goes to the menu's handler
			owner.uiHandler.sendEmptyMessage(which);
		}
	}
}
