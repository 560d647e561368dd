/*
 * Acts as the GATT callback for the watcher's connections and stores each connection whose service
 * discovery succeeded, keyed by device address. A device counts as connected only once it is
 * stored here. On connect it starts discovery, and on disconnect it closes and forgets the stored
 * GATT. disconnectAll closes and forgets every stored GATT.
 */
package com.jalvilix.midi.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Keeps the GATT connections whose services have been discovered, keyed by device address.
 */
@TargetApi(23)
class GattConnectionTracker extends BluetoothGattCallback {
    /**
     * Every read and write holds this map's lock, because GATT callbacks and the polling thread
     * reach it from different threads.
     */
    private final HashMap connectedGatts = new HashMap();

    boolean isConnected(BluetoothDevice device) {
        synchronized (connectedGatts) {
            return connectedGatts.containsKey(device.getAddress());
        }
    }

    BluetoothGatt getGatt(BluetoothDevice device) {
        synchronized (connectedGatts) {
            return (BluetoothGatt) connectedGatts.get(device.getAddress());
        }
    }

    private void disconnectAddress(String address) {
        synchronized (connectedGatts) {
            BluetoothGatt oldGatt = (BluetoothGatt) connectedGatts.get(address);

            if (oldGatt != null) {
                oldGatt.disconnect();
                oldGatt.close();
                connectedGatts.remove(address);
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);

        // newState 2 and 0 are the Android profile states STATE_CONNECTED and STATE_DISCONNECTED.
        if (newState == 2) {
            // Discovery is skipped for an address that is already stored; when discovery cannot
            // start, the connection is closed without being stored.
            if (!isConnected(gatt.getDevice()) && !gatt.discoverServices()) {
                gatt.disconnect();
                gatt.close();
            }
        } else if (newState == 0) {
            disconnectAddress(gatt.getDevice().getAddress());
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);

        // Status 0 is GATT_SUCCESS; a failed discovery leaves the device unstored, so isConnected
        // stays false for it.
        if (status == 0) {
            String address = gatt.getDevice().getAddress();

            synchronized (connectedGatts) {
                connectedGatts.put(address, gatt);
            }
        }
    }

    void disconnectAll() {
        synchronized (connectedGatts) {
            Iterator<BluetoothGatt> it = connectedGatts.values().iterator();

            while (it.hasNext()) {
                BluetoothGatt gatt = it.next();
                gatt.disconnect();
                gatt.close();
            }

            connectedGatts.clear();
        }
    }
}
