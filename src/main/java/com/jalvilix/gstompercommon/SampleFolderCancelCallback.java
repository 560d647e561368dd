package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

/**
 * Locking was not confirmed: the lock toggle goes back to unlocked.
 */
class SampleFolderCancelCallback implements Callback
{
	final SampleFolderLockListener parent;

	SampleFolderCancelCallback(SampleFolderLockListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void invoke()
	{
		parent.lockListener.lockToggle.setChecked(false);
	}
}
