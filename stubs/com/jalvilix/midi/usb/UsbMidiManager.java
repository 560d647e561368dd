// Stand-in for the USB MIDI library's manager (com.jalvilix.midi.usb, not on Maven Central).
package com.jalvilix.midi.usb;

import com.jalvilix.midi.core.ErrorListener;

/**
 * Drives USB MIDI devices that Android's MIDI service does not serve. The stand-in has no USB
 * MIDI driver, so it drives no device.
 */
public final class UsbMidiManager
{
	/** Starts the library; the stand-in has nothing to start. */
	public static void initialize() {
	}

	/** Who is told of attached and detached devices, device errors and refused USB permissions; the stand-in never tells. */
	public static void setListeners(UsbAttachListener attached, UsbDetachListener detached, ErrorListener deviceError, ErrorListener permissionError) {
	}

	/** Number of USB MIDI devices the library drives. */
	public static int getDeviceCount() {
		return 0;
	}

	/** Number of USB MIDI devices reported attached. */
	public static int getAttachedCount() {
		return 0;
	}

	/** Whether devices are driven over raw USB instead of through Android's MIDI service. */
	public static boolean isFallbackMode() {
		return false;
	}
}
