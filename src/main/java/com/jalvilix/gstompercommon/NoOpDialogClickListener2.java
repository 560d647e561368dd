/*
 * Dialog click handler that ignores every click; it keeps a reference to the activity, but onClick
 * does not use it.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class NoOpDialogClickListener2 implements DialogInterface.OnClickListener
{
	final GstomperBaseActivity activity;
	
	NoOpDialogClickListener2(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int item)
	{
		// do nothing
	}
}
