/*
 * Polls the adapter's bonded devices on its own thread. Each new address gets an auto-reconnecting
 * GATT connection through the hub's shared tracker, and once the tracker holds a GATT that offers
 * the MIDI service, the device goes to the DeviceListener. Addresses move through the connecting,
 * connected and ready sets. An address that leaves the bonded list, or whose ready connection the
 * tracker has dropped, is cleared from all three sets, and it is reported to the AddressListener
 * if it was ready. When Bluetooth is off or nothing is bonded, every ready address is reported
 * lost and all tracker connections are closed. Setting stopped ends the loop in run.
 */
package com.jalvilix.midi.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.jalvilix.android.common.util.BluetoothUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * This thread:
 * <ul>
 * <li>Checks for bonded bluetooth devices every 2 seconds.
 * <li>If any are found that support MIDI, sends them a {@link DeviceListener#onDeviceFound(BluetoothDevice, String) onDeviceFound} message.
 * <li>If any previously found devices have been unbonded, issues an {@link AddressListener#onDeviceRemoved(java.lang.String) onDeviceRemoved} message.
 * <li>Pauses for 2 seconds, then repeats.
 * </ul>
 */
final class BondedDeviceWatcher extends Thread {
    /**
     * Its cache field is the GattConnectionTracker passed to every connectGatt and asked for
     * connection state.
     */
    final BluetoothMidiConnector hub;

    boolean stopped;
    /**
     * An address is added to connecting, then connected, then ready, only in poll's second loop
     * and in that order, and it is removed from all three together, so each set is a subset of the
     * one before it.
     */
    HashSet connectingAddresses = new HashSet();
    HashSet connectedAddresses = new HashSet();
    HashSet readyAddresses = new HashSet();
    HashSet staleAddresses = new HashSet();
    private Context context;
    BluetoothManager bluetoothManager;
    private DeviceListener deviceListener;
    private AddressListener lostListener;

    BondedDeviceWatcher(BluetoothMidiConnector hub, Context context, BluetoothManager bluetoothManager, DeviceListener foundListener, AddressListener lostListener) {
        super();
        this.hub = hub;
        this.context = context;
        this.bluetoothManager = bluetoothManager;
        this.deviceListener = foundListener;
        this.lostListener = lostListener;
        stopped = false;
    }

    /**
     * Runs until stopped is set; an exception from poll is logged and the next pass follows
     * after the pause, while an interrupt only cuts the 2-second pause short.
     */
    @Override
    public void run() {
        super.run();

        while (!stopped) {
            try {
                poll();
            } catch (Exception e) {
                Log.w("BondedDeviceWatcher", "poll failed", e);
            }

            try {
                sleep(2000);	// 2000 milliseconds
            } catch (InterruptedException e) {}
        }
    }

    synchronized void poll() {
        boolean bleNotAvailable = true;

        if (BluetoothUtils.isEnabled(context)) {
            BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();

            if (bondedDevices.size() > 0) {
                if (connectingAddresses.size() > 0) {
                    for (String address : (HashSet<String>) connectingAddresses) {
                        boolean foundStale = true;

                        for (BluetoothDevice device : bondedDevices) {
                            if (address.equals(device.getAddress())) {
                                // A bonded address stays tracked unless it was reported ready and
                                // the tracker no longer holds its GATT. Example: ready address A
                                // whose connection dropped is reported lost below, then the loop
                                // that follows adds it back to connecting and calls connectGatt
                                // again in the same pass.
                                if (readyAddresses.contains(address) && !hub.cache.isConnected(device)) {
                                    // Reported as removed below, with the other stale addresses.
                                }
                                else {
                                    foundStale = false;
                                }

                                break;
                            }
                        }

                        if (foundStale) {
                            staleAddresses.add(address);

                            if (readyAddresses.contains(address)) {
                                lostListener.onDeviceRemoved(address);
                            }
                        }
                    }

                    // Removal waits until the loop over connectingAddresses has ended, because
                    // changing a HashSet while iterating it throws
                    // ConcurrentModificationException; staleAddresses is then emptied for the next
                    // pass.
                    connectingAddresses.removeAll(staleAddresses);
                    connectedAddresses.removeAll(staleAddresses);
                    readyAddresses.removeAll(staleAddresses);
                    staleAddresses.clear();
                }

                for (BluetoothDevice device : bondedDevices) {
                    String address = device.getAddress();

                    // Blocked addresses are skipped before any set changes, so they are never
                    // connected or reported.
                    if (MidiDeviceManager.isBlockedAddress(address)) {
                        continue;
                    }

                    boolean alreadyConnecting = connectingAddresses.contains(address);
                    boolean alreadyConnected = connectedAddresses.contains(address);
                    boolean alreadyReady = readyAddresses.contains(address);

                    if (!alreadyConnecting) {
                        connectingAddresses.add(address);
                        // autoConnect is true and the tracker is the callback, so the tracker's
                        // entry, and with it isConnected, appears only after services are
                        // discovered.
                        device.connectGatt(context, true, hub.cache);
                    }

                    if (!alreadyConnected && hub.cache.isConnected(device)) {
                        BluetoothGatt gatt = hub.cache.getGatt(device);

                        if (gatt != null) {
                            // The address is marked connected even when the MIDI service is
                            // absent, so a bonded device without that service is not checked again
                            // while it stays bonded.
                            connectedAddresses.add(address);

                            BluetoothGattService service = gatt.getService(BluetoothMidiConnector.SERVICE_UUID);

                            if (service != null) {
                                this.deviceListener.onDeviceFound(device, device.getName());
                                readyAddresses.add(address);
                            }
                        }
                    }
                }

                bleNotAvailable = false;
            }
        }

        // True when Bluetooth is off or nothing is bonded; the reset below runs only while some
        // address is still tracked, so later passes do nothing.
        if (bleNotAvailable) {
            if (connectingAddresses.size() > 0) {
                for (String address : (HashSet<String>) readyAddresses) {
                    lostListener.onDeviceRemoved(address);
                }

                hub.cache.disconnectAll();

                connectingAddresses.clear();
                connectedAddresses.clear();
                readyAddresses.clear();
            }
        }
    }
}
