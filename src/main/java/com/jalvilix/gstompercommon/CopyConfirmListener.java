/*
 * Positive-button handler for a confirmation dialog that copies content into the slot stored on
 * the CopyOptionsDialogListener that built it. It starts an update, prepares the copy, optionally
 * clears the slot's sample, copies the track content with the captured mode and option flags, then
 * finishes the copy.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class CopyConfirmListener implements DialogInterface.OnClickListener {

	final CopyOptionsDialogListener owner;
	final boolean copyFlag;
	final int mode;
	final boolean optionOne, optionTwo, optionThree;
	
	CopyConfirmListener(CopyOptionsDialogListener owner, boolean copyFlag, int mode,
			boolean optionOne, boolean optionTwo, boolean optionThree) {
		this.owner = owner;
		this.copyFlag = copyFlag;
		this.mode = mode;
		this.optionOne = optionOne;
		this.optionTwo = optionTwo;
		this.optionThree = optionThree;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.beginUpdate();
		owner.owner.synth.prepareCopy();
		// copyFlag receives the first check box's state from CopyOptionsDialogListener; when it is
		// set, the slot is cleared before content is copied into it.
		if (copyFlag) {
			owner.owner.clearSample(owner.slot);
		}
		owner.owner.synth.copyTrackContent(owner.slot,
				mode,
				optionOne, optionTwo, optionThree);
		owner.owner.synth.finishCopy();
	}
}
