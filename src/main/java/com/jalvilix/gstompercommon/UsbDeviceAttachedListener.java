/*
 * Adds an attached USB MIDI device's input to the activity's MIDI engine, then logs an ATTACHED_C
 * event with the device name.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.midi.usb.UsbAttachListener;
import com.jalvilix.midi.usb.UsbMidiDevice;
import com.jalvilix.midi.usb.UsbMidiManager;

class UsbDeviceAttachedListener implements UsbAttachListener
{
	final GstomperBaseActivity activity;
	
	UsbDeviceAttachedListener(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAttached(UsbMidiDevice device)
	{
		activity.midiEngine.addMidiDevice(device.getInput());
		String mode;
		
		if (UsbMidiManager.isFallbackMode())
			mode = " (fallback)";
		else
			mode = "";

		// Two or more attached devices switch the key, e.g. "ATTACHED_MULTI_C (fallback)" when
		// fallback mode is on.
		if (UsbMidiManager.getAttachedCount() >= 2)
			activity.logLabeledEvent("MIDI", "ATTACHED_MULTI_C" + mode, (CharSequence) device.getName());
		else
			activity.logLabeledEvent("MIDI", "ATTACHED_C" + mode, (CharSequence) device.getName());
	}
}
