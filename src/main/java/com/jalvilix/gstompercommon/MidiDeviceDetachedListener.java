/*
 * Removes a detached connection's input from the activity's MIDI engine and logs a DETACHED_M
 * event with a transport suffix and the port name.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.midi.bluetooth.MidiConnection;
import com.jalvilix.midi.bluetooth.PacketSink;

class MidiDeviceDetachedListener implements PacketSink
{
	final GstomperBaseActivity activity;
	
	MidiDeviceDetachedListener(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPacket(MidiConnection msg)
	{		
		activity.midiEngine.removeMidiDevice(msg.getInput());
		String mode;

		// The first matching transport wins: USB, then BLE, then virtual.
		if (msg.isUsb())
			mode = " (USB)";
		else if (msg.isBluetooth())
			mode = " (BLE)";
		else if (msg.isVirtual())
			mode = " (VRT)";
		else
			mode = " (UNKN)";

		activity.logLabeledEvent("MIDI", "DETACHED_M" + mode, (CharSequence) msg.getPortName());
	}
}
