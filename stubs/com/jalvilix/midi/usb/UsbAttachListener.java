// Stand-in for the USB MIDI library's attach listener (com.jalvilix.midi.usb, not on Maven Central).
package com.jalvilix.midi.usb;

/**
 * Told when the library has attached a USB MIDI device.
 */
public interface UsbAttachListener
{
	void onAttached(UsbMidiDevice device);
}
