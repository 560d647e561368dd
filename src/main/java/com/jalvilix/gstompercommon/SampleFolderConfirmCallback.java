/*
 * Confirm-dialog callback that locks or unlocks the sample folder of the controller's current
 * pattern with the flag captured at click time.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class SampleFolderConfirmCallback implements Callback
{
	final SampleFolderLockListener parent;
	final boolean lockFlag;

	SampleFolderConfirmCallback(SampleFolderLockListener parent, boolean lockFlag)
	{
		this.parent = parent;
		this.lockFlag = lockFlag;
	}

	@Override
	public void invoke()
	{
		// Nothing happens if the mixer screen has no controller when the dialog is confirmed.
		if (parent.parent.controller != null)
		{
			parent.parent.controller.setFolderLocked(parent.parent.controller.currentPattern, lockFlag);
		}
	}
}
