/*
 * Shows a one-button alert when a confirmed Bluetooth device is not opened because two devices are
 * already counted. attachBluetoothDevice posts it, and the 2 in the title and message matches that
 * limit.
 */
package com.jalvilix.midi.bluetooth;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.resids.PrimaryResIds;
import com.jalvilix.resids.StringResources;

final class MidiErrorRunnable implements Runnable
{
	public void run()
	{
		new AlertBuilder(MidiDeviceManager.activity)
				.setTitle(MidiDeviceManager.activity.getString(StringResources.deviceLimitTitle, 2))
				.setMessage(MidiDeviceManager.activity.getString(StringResources.deviceLimitMessage, 2))
				.setIcon(PrimaryResIds.id)
				.setCancelable(false)
				.setPositiveButton(MidiDeviceManager.activity.getString(StringResources.ok), new WorkerClickListener(this))
				.show();
	}
}
