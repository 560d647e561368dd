/*
 * Starts a minimum-priority BondedDeviceWatcher thread on construction and passes it this
 * connector, the context, the Bluetooth manager and both listeners. It also owns a
 * GattConnectionTracker cache. stop() raises the worker's stopped flag and waits for the thread to
 * exit. Only then does it disconnect everything in the cache and drop the cache.
 */
package com.jalvilix.midi.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.UUID;

@TargetApi(23)
final class BluetoothMidiConnector {

    final static UUID SERVICE_UUID = UUID.fromString("03B80E5A-EDE8-4B33-A751-6CE34EC4C700");

    private final BondedDeviceWatcher worker;
    Context context;

    GattConnectionTracker cache;

    BluetoothMidiConnector(Context context, BluetoothManager btman, DeviceListener listener, AddressListener addrListener) {
        this.context = context;
        this.cache = new GattConnectionTracker();
        worker = new BondedDeviceWatcher(this, context, btman, listener, addrListener);
        worker.setPriority(Thread.MIN_PRIORITY);
        worker.start();
    }

    public void stop() {
        worker.stopped = true;
        // Interruptions are swallowed, so the loop keeps polling every 100 ms until the worker
        // thread has actually finished.
        while (worker.isAlive()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {}
        }
        // The cache is emptied only after the worker thread has exited, so that thread is no
        // longer running while its connections are disconnected.
        cache.disconnectAll();
        cache = null;
    }


}
