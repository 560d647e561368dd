/*
 * Removes a detached USB MIDI device's input from the activity's MIDI engine and logs a DETACHED_C
 * event with the device name.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.midi.usb.UsbDetachListener;
import com.jalvilix.midi.usb.UsbMidiDevice;
import com.jalvilix.midi.usb.UsbMidiManager;

class UsbDeviceDetachedListener implements UsbDetachListener
{
	final GstomperBaseActivity activity;
	
	UsbDeviceDetachedListener(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDetached(UsbMidiDevice device)
	{
		activity.midiEngine.removeMidiDevice(device.getInput());
		String mode;
		
		// The suffix is " (fallback)" in fallback mode and empty otherwise, giving plain
		// "DETACHED_C".
		if (UsbMidiManager.isFallbackMode())
			mode = " (fallback)";
		else
			mode = "";

		activity.logLabeledEvent("MIDI", "DETACHED_C" + mode, (CharSequence) device.getName());
	}
}
