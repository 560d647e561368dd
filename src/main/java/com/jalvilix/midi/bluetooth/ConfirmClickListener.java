/*
 * Handles OK on the Bluetooth attach dialog by calling attachBluetoothDevice with confirmed set to
 * true, which checks the two-device limit and then opens the device through MidiManager.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener
{
	final BluetoothConfirmRunnable owner;

	ConfirmClickListener(BluetoothConfirmRunnable owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		MidiDeviceManager.attachBluetoothDevice(owner.bluetoothDevice, owner.defaultName, owner.context, true);
	}
}
