/*
 * Timer task that ends a BleScanner scan. It clears the scanning flag, and only when the adapter
 * still gives an LE scanner does it drop the timer reference, stop the scan with the shared
 * callback and invoke the caller's timeout callback.
 */
package com.jalvilix.midi.bluetooth;

import android.bluetooth.le.BluetoothLeScanner;

import com.jalvilix.util.Callback;
import com.jalvilix.core.timer.Task;

class ScanTimeoutCallback implements Task {
    final BleScanner scanner;
    final Callback callback;

    ScanTimeoutCallback(BleScanner scanner, Callback callback) {
        super();
        this.scanner = scanner;
        this.callback = callback;
    }

    @Override
    public void execute() {
        scanner.scanning = false;

        BluetoothLeScanner scanner2 = scanner.adapter.getBluetoothLeScanner();

        if (scanner2 != null) {
            scanner.timeoutTimer = null;
            scanner2.stopScan(scanner.scanCallback);
            callback.invoke();
        }
    }
}
