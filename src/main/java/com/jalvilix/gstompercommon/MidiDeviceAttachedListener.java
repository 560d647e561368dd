/*
 * Reacts to an attached MIDI connection by adding its input to the activity's MIDI engine, then
 * logging the port name with a transport suffix.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.midi.bluetooth.MidiConnection;
import com.jalvilix.midi.bluetooth.MidiDeviceManager;
import com.jalvilix.midi.bluetooth.PacketListener;

class MidiDeviceAttachedListener implements PacketListener
{
	final GstomperBaseActivity activity;
	
	MidiDeviceAttachedListener(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPacket(MidiConnection msg)
	{
		activity.midiEngine.addMidiDevice(msg.getInput());
		String mode;
		
		// Checks run in order and the first match wins; a connection matching none gets " (UNKN)".
		if (msg.isUsb())
			mode = " (USB)";
		else if (msg.isBluetooth())
			mode = " (BLE)";
		else if (msg.isVirtual())
			mode = " (VRT)";
		else
			mode = " (UNKN)";

		// With two or more attached, e.g. a second BLE port, the key becomes "ATTACHED_MULTI_M
		// (BLE)".
		if (MidiDeviceManager.getAttachedCount() >= 2)
			activity.logLabeledEvent("MIDI", "ATTACHED_MULTI_M" + mode, (CharSequence) msg.getPortName());
		else
			activity.logLabeledEvent("MIDI", "ATTACHED_M" + mode, (CharSequence) msg.getPortName());
	}
}
