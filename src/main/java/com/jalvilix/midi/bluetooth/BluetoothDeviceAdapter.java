/*
 * Passes each Bluetooth MIDI device the connector finds into MidiDeviceManager's unconfirmed
 * attach path, which blocks the device address and asks the user before opening it.
 */
package com.jalvilix.midi.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

final class BluetoothDeviceAdapter implements DeviceListener
{
	final Context context;

	BluetoothDeviceAdapter(Context context)
	{
		this.context = context;
	}

	@Override
	public void onDeviceFound(BluetoothDevice bluetoothDevice, String device)
	{
		MidiDeviceManager.attachBluetoothDevice(bluetoothDevice, device, context);
	}
}
