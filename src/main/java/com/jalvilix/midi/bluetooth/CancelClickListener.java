/*
 * Handles Cancel on the Bluetooth attach dialog by doing nothing more than letting it close, so
 * the device address stays blocked.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	final BluetoothConfirmRunnable owner;

	CancelClickListener(BluetoothConfirmRunnable owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
	}
}
