/*
 * Shows a long toast with the given text. showToast posts it to the handler, so the toast is made
 * on that handler's thread.
 */
package com.jalvilix.midi.bluetooth;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable
{
	final Context context;
	final String message;

	ToastRunnable(Context context, String message)
	{
		this.context = context;
		this.message = message;
	}

	public void run()
	{
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
