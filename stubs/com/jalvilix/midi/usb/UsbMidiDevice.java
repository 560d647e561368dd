// Stand-in for the USB MIDI library's device (com.jalvilix.midi.usb, not on Maven Central).
package com.jalvilix.midi.usb;

import com.jalvilix.midi.core.MidiBase;

/**
 * A USB MIDI device the library drives; the stand-in makes none.
 */
public abstract class UsbMidiDevice
{
	public abstract String getName();

	/** The device's MIDI input, where the app sends its messages. */
	public abstract MidiBase getInput();
}
