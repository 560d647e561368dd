/*
 * Shows a one-button alert saying the maximum number of devices has been reached.
 * onMidiDeviceAttached posts it after the attach that brings the count to two.
 */
package com.jalvilix.midi.bluetooth;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.resids.PrimaryResIds;
import com.jalvilix.resids.StringResources;

final class MidiDeviceAlertRunnable implements Runnable
{
	public void run()
	{
		new AlertBuilder(MidiDeviceManager.activity)
				.setTitle(MidiDeviceManager.activity.getString(StringResources.maxDevicesReachedTitle))
				.setMessage(MidiDeviceManager.activity.getString(StringResources.maxDevicesReachedMessage, 2, AppInfo.appName))
				.setIcon(PrimaryResIds.id)
				.setCancelable(false)
				.setPositiveButton(MidiDeviceManager.activity.getString(StringResources.ok), new MidiDeviceAlertClickListener(this))
				.show();
	}
}
