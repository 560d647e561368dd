/*
 * Handles clicks on a sample-folder lock checkbox: locking may first ask for confirmation,
 * unlocking applies at once, and the change goes to the controller's current pattern.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.audio.panels.ChannelPanel;

class SampleFolderLockListener implements View.OnClickListener
{
	final BaseMixerScreen parent;
	final Resources resources;
	final ChannelPanel lockListener;

	SampleFolderLockListener(BaseMixerScreen parent, Resources resources, ChannelPanel lockListener)
	{
		this.parent = parent;
		this.resources = resources;
		this.lockListener = lockListener;
	}

	@Override
	public void onClick(final View cb)
	{
		// The view must be a CompoundButton; its checked state is the requested lock state.
		final boolean lockFlag = ((CompoundButton) cb).isChecked();
		// The prompt shows only when locking and the preference is true, which is the default when
		// unset; e.g. unchecking never prompts.
		if (PreferenceManager.getDefaultSharedPreferences(parent.activity).getBoolean("showLockSampleFolderConfirm", true)
				&& lockFlag)
		{
			// On confirm, SampleFolderConfirmCallback applies the lock; on cancel,
			// SampleFolderCancelCallback receives this listener.
			DialogUtils.showConfirm(parent.activity, resources.getString(StringRes.lockSampleFolderConfirmTitle),
			                   resources.getString(StringRes.lockSampleFolderConfirmMessage),
			                   "showLockSampleFolderConfirm",
			                   new SampleFolderConfirmCallback(this, lockFlag),
			                   new SampleFolderCancelCallback(this));
		}
		else if (parent.controller != null)
		{
			// With no controller the click changes nothing.
			parent.controller.setFolderLocked(parent.controller.currentPattern, lockFlag);
		}
	}

}
