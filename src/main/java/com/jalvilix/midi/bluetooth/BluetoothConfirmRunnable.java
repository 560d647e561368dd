/*
 * Shows, on the handler's thread, the dialog that asks whether a found Bluetooth MIDI device
 * should be attached. The show and dismiss listeners add and remove the dialog in
 * MidiDeviceManager.pendingDialogsByAddress under the device address, so it can be dismissed if
 * the device goes away. OK re-enters the attach flow as confirmed, and Cancel leaves the address
 * blocked.
 */
package com.jalvilix.midi.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.resids.StringResources;

final class BluetoothConfirmRunnable implements Runnable
{
	final String address;
	/**
	 * deviceName is the label shown in the message, and defaultName is the fallback name passed
	 * back when the user confirms.
	 */
	final String deviceName;
	final BluetoothDevice bluetoothDevice;
	final String defaultName;
	final Context context;

	BluetoothConfirmRunnable(String address, String deviceName, BluetoothDevice bluetoothDevice, String defaultName, Context context)
	{
		this.address = address;
		this.deviceName = deviceName;
		this.bluetoothDevice = bluetoothDevice;
		this.defaultName = defaultName;
		this.context = context;
	}

	public void run()
	{
		new AlertBuilder(MidiDeviceManager.activity)
				.setOnShowListener(new DialogShowListener(this))
				.setOnDismissListener(new DialogDismissListener(this))
				.setTitle(MidiDeviceManager.activity.getString(StringResources.attachDeviceTitle))
				.setMessage(MidiDeviceManager.activity.getString(StringResources.attachDeviceMessage, deviceName, AppInfo.appName))
				.setCancelable(false)
				.setPositiveButton(MidiDeviceManager.activity.getString(StringResources.ok), new ConfirmClickListener(this))
				.setNegativeButton(MidiDeviceManager.activity.getString(StringResources.cancel), new CancelClickListener(this))
				.show();
	}
}
