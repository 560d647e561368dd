/*
 * Records the attach dialog under its device address once it is shown, so dismissDialogsFor can
 * close it if the device is removed.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener
{
	final BluetoothConfirmRunnable owner;

	DialogShowListener(BluetoothConfirmRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public void onShow(DialogInterface dialog)
	{
		MidiDeviceManager.pendingDialogsByAddress.put(owner.address, dialog);
	}
}
