/*
 * Reports a USB permission error by posting a UsbPermissionErrorReporter to the activity's handler
 * to show it, and by logging it through logError.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.midi.core.ErrorListener;

class UsbPermissionErrorListener implements ErrorListener
{
	final GstomperBaseActivity activity;
	
	UsbPermissionErrorListener(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(Exception ex)
	{
		activity.handler.post(new UsbPermissionErrorReporter(this, ex));
		activity.logError("Unable to request permission for USB device", false);
	}
}
