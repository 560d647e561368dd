// Stand-in for the USB MIDI library's detach listener (com.jalvilix.midi.usb, not on Maven Central).
package com.jalvilix.midi.usb;

/**
 * Told when a USB MIDI device the library drove is gone.
 */
public interface UsbDetachListener
{
	void onDetached(UsbMidiDevice device);
}
