/*
 * Receives BleScanner's scan results and passes each device to the DeviceListener once per scan.
 * Addresses are recorded in the scanner's foundAddresses set, which setScanning clears when a scan
 * starts. Single and batched results take the same path. The name comes from the scan record when
 * one is present; otherwise null is passed.
 */
package com.jalvilix.midi.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

class ScanResultCallback extends ScanCallback {
    final BleScanner scanner;
    final DeviceListener listener;

    ScanResultCallback(BleScanner scanner, DeviceListener listener) {
        super();
        this.scanner = scanner;
        this.listener = listener;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        BluetoothDevice device = result.getDevice();

        // A repeat advertisement from an address already seen is ignored, so a device heard twice
        // in one scan reaches the listener only once.
        if (!scanner.foundAddresses.contains(device.getAddress())) {
            scanner.foundAddresses.add(device.getAddress());

            listener.onDeviceFound(device, (result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null));
        }
    }

    @Override
    public void onBatchScanResults(List results) {
        super.onBatchScanResults(results);

        if (results != null) {
            for (Object obj : results) {
                ScanResult result = (ScanResult) obj;
                BluetoothDevice device = result.getDevice();

                if (!scanner.foundAddresses.contains(device.getAddress())) {
                    scanner.foundAddresses.add(device.getAddress());

                    listener.onDeviceFound(device, (result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null));
                }
            }
        }
    }

    /**
     * A failure goes only to the base class, and the scanner stays marked as scanning until the
     * timeout or setScanning(false).
     */
    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
    }
}
