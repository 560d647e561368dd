/*
 * Runnable that shows the captured exception through ErrorReporter.showError, using the listener's
 * activity and a fixed message about the USB permission request.
 */
package com.jalvilix.gstompercommon;

class UsbPermissionErrorReporter implements Runnable
{
	final UsbPermissionErrorListener listener;
	final Exception ex;
	
	UsbPermissionErrorReporter(UsbPermissionErrorListener listener, Exception ex)
	{
		this.listener = listener;
		this.ex = ex;
	}

	@Override
	public void run()
	{
		com.jalvilix.gstompercommon.ErrorReporter.showError(listener.activity, "Unable to request permission for USB device", ex);
	}
}
