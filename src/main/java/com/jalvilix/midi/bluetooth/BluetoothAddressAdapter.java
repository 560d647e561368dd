/*
 * Forwards the Bluetooth connector's device-removed address to MidiDeviceManager, which dismisses
 * any dialog recorded for that address.
 */
package com.jalvilix.midi.bluetooth;

import android.content.Context;

final class BluetoothAddressAdapter implements AddressListener
{
	final Context context;

	BluetoothAddressAdapter(Context context)
	{
		this.context = context;
	}

	@Override
	public void onDeviceRemoved(String address)
	{
		MidiDeviceManager.dismissDialogsFor(address, context);
	}
}
