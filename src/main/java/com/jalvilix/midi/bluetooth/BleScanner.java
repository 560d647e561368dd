package com.jalvilix.midi.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import com.jalvilix.util.Callback;
import com.jalvilix.core.timer.CountdownTimer;
import com.jalvilix.android.common.util.BluetoothUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Starts/stops scanning for Bluetooth LE MIDI devices.
 *
 * Automatically stops scanning after 10 seconds.
 */
@TargetApi(23)
public class BleScanner {
    private static final UUID SERVICE_UUID = UUID.fromString("03B80E5A-EDE8-4B33-A751-6CE34EC4C700");
    /**
     * Only advertisements carrying this service UUID are reported to scanCallback.
     */
    private static final ScanFilter SCAN_FILTER = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(SERVICE_UUID)).build();
    private static final List SCAN_FILTERS = Arrays.asList(SCAN_FILTER);

    private Context context;
    boolean scanning;
    BluetoothAdapter adapter;
    ScanCallback scanCallback;
    HashSet foundAddresses = new HashSet();
    CountdownTimer timeoutTimer = null;

    /**
     * Constructs a Bluetooth LE MIDI scanner.
     *
     * @param context The Android system Context.
     * @param deviceListener The BLE device found listener.
     */
    public BleScanner(Context context, DeviceListener deviceListener) {
        this.context = context;
        adapter = BluetoothUtils.getAdapter(context);
        scanCallback = new ScanResultCallback(this, deviceListener);
    }
    /**
     * Sets whether Bluetooth LE scanning is on or off.
     *
     * @param scan <code>true</code> if starting a scan, <code>false</code> if stopping it.
     * @param timeoutCallback Message to send when the scan times out after 10 seconds.
     *                        Rescan by calling this method again to continue.
     */
    public void setScanning(boolean scan, Callback timeoutCallback)
    {
        // Starting while already scanning does nothing, so the 10-second timer is not restarted.
        if (scan) {
            if (!scanning) {
                timeoutTimer = new CountdownTimer(10000, 1, new ScanTimeoutCallback(this, timeoutCallback));
                scanning = true;

                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();

                if (scanner != null) {
                    // Clearing here lets each new scan report every device once again.
                    foundAddresses.clear();
                    // A report delay of 0 delivers each result as it arrives through onScanResult
                    // instead of in batches.
                    scanner.startScan(SCAN_FILTERS, new ScanSettings.Builder()
                            .setReportDelay(0)
                            .build(), scanCallback);
                }
            }
        } else if (scanning) {
            scanning = false;

            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();

            if (scanner != null) {
                scanner.stopScan(scanCallback);

                // Exceptions from cancel are swallowed so stopping always completes.
                try {
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                        timeoutTimer = null;
                    }
                } catch (RuntimeException e) {}
            }
        }
    }
}
