package com.jalvilix.midi.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;
import android.media.midi.MidiDeviceInfo;
import android.os.Build;
import android.os.Bundle;

/**
 * Helpers for reading MIDI device properties.
 *
 */
@TargetApi(Build.VERSION_CODES.M)
public class MidiDeviceUtils {

    /**
     * Returns the manufacturer and the product of the MIDI device, or the device name if neither is set.
     */
    public static String getDisplayName(MidiDeviceInfo info) {

        Bundle bundle = info.getProperties();
        String manufacturer = bundle.getString(MidiDeviceInfo.PROPERTY_MANUFACTURER);
        String product = bundle.getString(MidiDeviceInfo.PROPERTY_PRODUCT);
        String name = bundle.getString(MidiDeviceInfo.PROPERTY_NAME);

        // A missing manufacturer or product gets a placeholder; e.g. product "X" alone gives
        // "<unknown brand> X". The name is used only when both are missing and may itself be null.
        if (manufacturer != null || product != null) {

            if (manufacturer != null && product != null) {
                return manufacturer + " " + product;
            }
            if (manufacturer != null) {
                return manufacturer + " <unknown model>";
            }
            if (product != null) {
                return "<unknown brand> " + product;
            }

            return "<unknown brand & model>";
        } else
            return name;
    }



    /**
     * Returns the USB device of this MIDI device information, or <code>null</code> if it is not a USB device.
     */
    public static UsbDevice getUsbDevice(MidiDeviceInfo info) {
        // A missing key yields null, and casting null succeeds, so null is also returned when the
        // property is absent.
        Object obj = info.getProperties().get("usb_device");

        try {
            return (UsbDevice) obj;
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Returns the Bluetooth device of this MIDI device information, or <code>null</code> if it is not a Bluetooth device.
     */
    public static BluetoothDevice getBluetoothDevice(MidiDeviceInfo info) {
        // As with USB: an absent property returns null, and a value of another type returns null
        // through the caught cast.
        Object obj = info.getProperties().get("bluetooth_device");

        try {
            return (BluetoothDevice) obj;
        } catch (ClassCastException e) {
            return null;
        }
    }

}
