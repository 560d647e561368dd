// Stand-in for the USB MIDI library's device registry (com.jalvilix.midi.usb, not on Maven Central).
package com.jalvilix.midi.usb;

/**
 * Names of USB devices that Android's MIDI service serves, which the library leaves alone. The
 * stand-in drives no device, so it has nothing to leave alone and keeps no names.
 */
public final class UsbDeviceRegistry
{
	public static void add(String deviceName) {
	}

	public static void remove(String deviceName) {
	}
}
