/*
 * Takes MIDI devices from MidiManager and from the Bluetooth connector through two stages. An
 * unconfirmed call posts a confirmation dialog to the handler. The call with confirmed set checks
 * the two-device limit and asks MidiManager to open the device. When an opened device is passed to
 * onMidiDeviceAttached, its ports are opened and the connection is stored in attachedDevices and
 * reported to connectionListener. onMidiDeviceRemoved undoes this and notifies deviceListener. All
 * state is static and shared, and handler stays null until initialize runs. shutdown clears the
 * scanners, listeners, handler and activity.
 */
package com.jalvilix.midi.bluetooth;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.usb.UsbDevice;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiInputPort;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.os.Build;
import android.os.Handler;

import com.jalvilix.android.common.util.BluetoothSupport;
import com.jalvilix.midi.core.MidiHandler;
import com.jalvilix.midi.core.MidiListener;
import com.jalvilix.midi.usb.UsbDeviceRegistry;
import com.jalvilix.midi.usb.UsbMidiManager;
import com.jalvilix.util.Callback;
import com.jalvilix.util.collection.PortMap;
import com.jalvilix.common.text.LabelText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

// The purpose of the MidiDeviceManager is to handle:
// 1) MIDI device detection via MidiManager.registerDeviceCallback()
// 2) Bluetooth LE MIDI device scanning
// 3) Asking the user whether or not a detected MIDI device should be attached
// 4) Opening the ports of attached MIDI devices
// 5) If certain conditions are met, showing alert messages or toasts

@TargetApi(Build.VERSION_CODES.M)
public final class MidiDeviceManager
{
	// The Bluetooth LE MIDI connector
	static BluetoothMidiConnector bluetoothScanner;

	// The scanner controlled by startScanning() and stopScanning()
	static BleScanner usbScanner;

	// The handler used for posting alerts and toasts and for MidiManager callbacks
	static Handler handler;

	// The attached MIDI devices, keyed by device id
	static PortMap attachedDevices = new PortMap(8);

	// The activity used for showing alerts
	static Activity activity;

	// The listeners notified when a device is detached or attached, and the listener passed to opened output ports
	static PacketSink deviceListener;
	/**
	 * Receives each new connection only after it has been stored in attachedDevices.
	 */
	static PacketListener connectionListener;
	/**
	 * Set only on the call to initialize that also registers the device callback. While it is
	 * null, no output ports are opened.
	 */
	static MidiListener outputListener;

	static MidiHandler midiHandler = null;

	// The callback registered with MidiManager
	static MidiManager.DeviceCallback deviceCallback;

	// The listeners passed to the Bluetooth LE MIDI connector
	static DeviceListener bluetoothListener = null;
	static AddressListener addressListener = null;

	// The dialogs currently shown, so they can be dismissed when their device goes away
	static HashMap pendingDialogsByAddress = new HashMap(8);
	static HashMap pendingDialogsById = new HashMap(8);

	// The set of Bluetooth device addresses for which attaching a device has already been initiated
	static HashSet blockedAddresses = new HashSet(8);

	/**
	 * Does nothing while handler is null, as it is before initialize and after shutdown.
	 */
	static void showToast(Context context, String message)
	{
		if (handler != null)
		{
			handler.post(new ToastRunnable(context, message));
		}
	}

	// Opens the ports of a newly opened device and registers it as attached
	static void onMidiDeviceAttached(MidiDevice midiDevice, String device, Context context)
	{
		// Several confirmed opens may complete after the limit of 2 has already been reached.
		if (getDeviceCount() >= 2)
		{
			// Closing the surplus device may throw. The failure is ignored so the limit dialog is
			// still posted.
			try
			{
				midiDevice.close();
			}
			catch (Exception ignored)
			{
			}

			handler.post(new LimitDialog());
			return;
		}

		// Both lists stay null until a port of that kind opens. A device with no openable port of
		// a kind leaves the matching connection field unset.
		ArrayList sendPortList = null;
		ArrayList receivePortList = null;
		MidiDeviceInfo info = midiDevice.getInfo();

		MidiConnection connection = new MidiConnection();
		connection.info = info;
		connection.device = midiDevice;
		connection.portName = device;

		MidiDeviceInfo.PortInfo[] portInfos = info.getPorts();

		for (int j = 0; j < portInfos.length; j++)
		{
			MidiDeviceInfo.PortInfo portInfo = portInfos[j];

			// Each output port of the device is wrapped together with outputListener.
			if (portInfo.getType() == MidiDeviceInfo.PortInfo.TYPE_OUTPUT)
			{
				if (outputListener != null)
				{
					try
					{
						MidiOutputPort midiOutputPort = midiDevice.openOutputPort(portInfo.getPortNumber());

						if (midiOutputPort != null)
						{
							if (sendPortList == null)
							{
								sendPortList = new ArrayList();
							}

							sendPortList.add(new MidiPortReceiver(midiOutputPort, outputListener));
						}
					}
					catch (Exception ignored)
					{
					}
				}
			}

			else if (portInfo.getType() == MidiDeviceInfo.PortInfo.TYPE_INPUT)
			{
				// A port whose open throws or returns null is skipped, and the remaining ports are
				// still tried.
				MidiInputPort midiInputPort = null;

				try
				{
					midiInputPort = midiDevice.openInputPort(portInfo.getPortNumber());
				}
				catch (Exception ignored)
				{
				}

				if (midiInputPort != null)
				{
					if (receivePortList == null)
					{
						receivePortList = new ArrayList();
					}

					receivePortList.add(midiInputPort);
				}
			}
		}

		if (sendPortList != null)
		{
			connection.outputs = (MidiPortReceiver[])sendPortList.toArray(new MidiPortReceiver[sendPortList.size()]);
		}

		if (receivePortList != null)
		{
			MidiInputPort[] outputs = (MidiInputPort[])receivePortList.toArray(new MidiInputPort[receivePortList.size()]);

			// A Bluetooth connection gets 1200 on API 26 or later and 5000 below that, and any
			// other connection gets 300. The value goes to MidiOutput with the input ports.
			final int CONNECT_GRACE_PERIOD = connection.isBluetooth() ? ((Build.VERSION.SDK_INT >= 26 /* Oreo 8.0 */) ? 1200 : 5000) : 300;

			connection.input = new MidiOutput(outputs, CONNECT_GRACE_PERIOD);
		}

		// The connection is stored under the MidiManager device id, the same key
		// onMidiDeviceRemoved uses to find and remove it.
		attachedDevices.put(info.getId(), connection);
		connectionListener.onPacket(connection);

		// This check runs after the put, so the attach that reaches the limit shows the alert. For
		// example, with one device counted by UsbMidiManager, this first attached connection makes
		// the count 1 + 1 = 2.
		if (MidiDeviceManager.getDeviceCount() >= 2) handler.post(new MidiDeviceAlertRunnable());

		showToast(context, "MIDI device '" + connection.portName + "' has been attached.");
	}

	static void attachBluetoothDevice(BluetoothDevice bluetoothDevice, String device, Context context)
	{
		attachBluetoothDevice(bluetoothDevice, device, context, false);
	}

	static void attachBluetoothDevice(BluetoothDevice bluetoothDevice, String device, Context context, final boolean confirmed)
	{
		// When the device reports a null or empty name, the device string passed in is used
		// instead.
		String connectedDevice = bluetoothDevice.getName();

		if ((connectedDevice == null) || (connectedDevice.length() <= 0))
		{
			connectedDevice = device;
		}

		if (!confirmed)
		{
			// Blocking the address first makes openMidiDevice ignore later MidiManager
			// announcements of the same device while the dialog is pending.
			addBlockedAddress(bluetoothDevice.getAddress());

			final String address = bluetoothDevice.getAddress();

			// device is passed on as defaultName, so the confirmed call from the OK button repeats
			// the same name fallback.
			handler.post(new BluetoothConfirmRunnable(address, connectedDevice, bluetoothDevice, device, context));
		}

		else
		{
			MidiManager midiManager = (MidiManager)context.getSystemService(Context.MIDI_SERVICE);

			// The limit is checked again because the dialog is asynchronous and other devices may
			// have been attached while it was shown.
			if (getDeviceCount() >= 2)
			{
				handler.post(new MidiErrorRunnable());
			}

			else
			{
				// MidiManager calls DeviceOpenListener back on handler's thread once the open
				// completes.
				midiManager.openBluetoothDevice(bluetoothDevice, new DeviceOpenListener(bluetoothDevice, connectedDevice, context), handler);
			}
		}
	}

	public static void addBlockedAddress(String address)
	{
		// Adding an address that is already present has no effect, because the set ignores
		// duplicates.
		blockedAddresses.add(address);
	}

	public static void removeBlockedAddress(String address)
	{
		// Removing an absent address has no effect.
		blockedAddresses.remove(address);
	}

	public static boolean isBlockedAddress(String address)
	{
		return blockedAddresses.contains(address);
	}

	/**
	 * initialize calls this for every device present when the callback is registered.
	 */
	static void onMidiDeviceInfoAdded(MidiDeviceInfo midiDeviceInfo, Context context)
	{
		openMidiDevice(midiDeviceInfo, context, false);
	}

	static void openMidiDevice(MidiDeviceInfo midiDeviceInfo, Context context, boolean confirmed)
	{
		String midiDeviceName = MidiDeviceUtils.getDisplayName(midiDeviceInfo);

		midiDeviceName = LabelText.abbreviate(midiDeviceName, 50, "...");

		if (!confirmed)
		{
			// A Bluetooth device whose address is already blocked gets no second dialog. Otherwise
			// its address is blocked before the dialog is posted.
			if (midiDeviceInfo.getType() == MidiDeviceInfo.TYPE_BLUETOOTH)
			{
				BluetoothDevice bluetoothDevice = MidiDeviceUtils.getBluetoothDevice(midiDeviceInfo);

				if (bluetoothDevice != null)
				{
					if (MidiDeviceManager.isBlockedAddress(bluetoothDevice.getAddress()))
					{
						return;
					}

					MidiDeviceManager.addBlockedAddress(bluetoothDevice.getAddress());
				}
			}

			else if (midiDeviceInfo.getType() == MidiDeviceInfo.TYPE_USB)
			{
				UsbDevice device = MidiDeviceUtils.getUsbDevice(midiDeviceInfo);

				if (device != null)
				{
					// The USB device name is registered here and removed again in
					// onMidiDeviceRemoved.
					UsbDeviceRegistry.add(device.getDeviceName());
				}
			}

			// The id in string form matches the key onMidiDeviceRemoved builds when it looks up
			// pending dialogs.
			String deviceId = String.valueOf(midiDeviceInfo.getId());

			handler.post(new DeviceAddDialog(deviceId, midiDeviceName, midiDeviceInfo, context));
		}

		else
		{
			MidiManager midiManager = (MidiManager)context.getSystemService(Context.MIDI_SERVICE);

			// The limit is checked again at confirmation time. When two devices are already
			// counted, only the limit dialog is posted.
			if (getDeviceCount() >= 2)
			{
				handler.post(new LimitDialog());
			}

			else
			{
				midiManager.openDevice(midiDeviceInfo, new InfoDeviceOpenedListener(midiDeviceInfo, midiDeviceName, context), handler);
			}
		}
	}

	static void onMidiDeviceRemoved(MidiDeviceInfo midiDeviceInfo, Context context)
	{
		// This runs for every removed device, attached or not. It first releases the Bluetooth
		// block or USB registration taken in openMidiDevice, so the device can be offered again
		// when it returns.
		if (midiDeviceInfo.getType() == MidiDeviceInfo.TYPE_BLUETOOTH)
		{
			BluetoothDevice bluetoothDevice = MidiDeviceUtils.getBluetoothDevice(midiDeviceInfo);

			if (bluetoothDevice != null)
			{
				removeBlockedAddress(bluetoothDevice.getAddress());
			}
		}

		else if (midiDeviceInfo.getType() == MidiDeviceInfo.TYPE_USB)
		{
			UsbDevice device = MidiDeviceUtils.getUsbDevice(midiDeviceInfo);

			if (device != null)
			{
				UsbDeviceRegistry.remove(device.getDeviceName());
			}
		}

		MidiConnection connection = (MidiConnection)attachedDevices.get(midiDeviceInfo.getId());

		if (connection != null)
		{
			// The entry is removed before deviceListener runs and before the connection closes, so
			// getDeviceCount already excludes it.
			attachedDevices.remove(midiDeviceInfo.getId());

			String device = connection.portName;

			deviceListener.onPacket(connection);

			connection.close();

			showToast(context, "MIDI device '" + device + "' has been detached.");
		}

		// Any dialog still shown for this device is looked up by the id in string form and
		// dismissed.
		String key = String.valueOf(midiDeviceInfo.getId());
		DialogInterface addDialog = (DialogInterface)pendingDialogsByAddress.get(key);

		if (addDialog != null)
		{
			addDialog.dismiss();
		}

		DialogInterface confirmDialog = (DialogInterface)pendingDialogsById.get(key);

		if (confirmDialog != null)
		{
			confirmDialog.dismiss();
		}
	}

	static void dismissDialogsFor(String address, Context context)
	{
		// Dismissing a dialog built by BluetoothConfirmRunnable fires its DialogDismissListener,
		// which removes this map entry.
		DialogInterface addDialog = (DialogInterface)pendingDialogsByAddress.get(address);

		if (addDialog != null)
		{
			addDialog.dismiss();
		}

		DialogInterface confirmDialog = (DialogInterface)pendingDialogsById.get(address);

		if (confirmDialog != null)
		{
			confirmDialog.dismiss();
		}
	}

	/**
	 * Each call replaces the activity, midiHandler and listeners. The handler, device callback and
	 * scanners are created only when their field is null, which is the case on the first call and
	 * after shutdown.
	 */
	public static void initialize(Context context, Activity activity,
								  MidiListener outputListener,
								  MidiHandler midiHandler,
								  PacketListener connectionListener,
								  PacketSink deviceListener)
	{
		MidiDeviceManager.activity = activity;
		MidiDeviceManager.midiHandler = midiHandler;
		MidiDeviceManager.connectionListener = connectionListener;
		MidiDeviceManager.deviceListener = deviceListener;

		if (handler == null)
		{
			// new Handler() binds to the calling thread's Looper, so initialize has to run on a
			// thread that has one.
			handler = new Handler();
		}

		if (deviceCallback == null)
		{
			UsbMidiManager.initialize();

			MidiDeviceManager.outputListener = outputListener;

			MidiManager midiManager = (MidiManager)context.getSystemService(Context.MIDI_SERVICE);

			deviceCallback = new HotplugCallback(context);

			midiManager.registerDeviceCallback(deviceCallback, handler);

			// Each device already present goes through the unconfirmed path, so the user is asked
			// about each one not yet blocked.
			MidiDeviceInfo[] midiDeviceInfos = midiManager.getDevices();

			if (midiDeviceInfos != null)
			{
				for (int i = 0; i < midiDeviceInfos.length; i++)
				{
					onMidiDeviceInfoAdded(midiDeviceInfos[i], context);
				}
			}
		}

		// When Bluetooth is unsupported, bluetoothListener keeps its current value, which is null
		// after start or after shutdown, and BleScanner below receives that value.
		if ((bluetoothScanner == null) && BluetoothSupport.isSupported(context))
		{
			bluetoothListener = new BluetoothDeviceAdapter(context);
			addressListener = new BluetoothAddressAdapter(context);

			BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
			bluetoothScanner = new BluetoothMidiConnector(context, bluetoothManager, bluetoothListener, addressListener);
		}

		if (usbScanner == null)
		{
			usbScanner = new BleScanner(context, bluetoothListener);
		}
	}

	public static void startScanning(Callback bluetoothReceiver)
	{
		// Before initialize or after shutdown usbScanner is null, and the call does nothing.
		if (usbScanner != null) usbScanner.setScanning(true, bluetoothReceiver);
	}

	public static void stopScanning()
	{
		if (usbScanner != null) usbScanner.setScanning(false, null);
	}

	public static void shutdown(Context context, boolean closeDevices)
	{
		stopScanning();
		usbScanner = null;
		if (bluetoothScanner != null)
		{
			bluetoothScanner.stop();
			bluetoothScanner = null;
		}

		if (closeDevices && (attachedDevices.size() > 0))
		{
			// The connections are copied into an array first because onMidiDeviceRemoved removes
			// entries from attachedDevices, which would shift valueAt indices mid-loop. For
			// example, with two entries, removing index 0 moves the second entry to index 0.
			final int count = attachedDevices.size();
			final MidiConnection[] connections = new MidiConnection[count];

			for (int i = 0; i < count; i++)
			{
				connections[i] = (MidiConnection)attachedDevices.valueAt(i);
			}

			for (int i = 0; i < count; i++)
			{
				onMidiDeviceRemoved(connections[i].info, context);
			}

			// The map is cleared anyway, in case onMidiDeviceRemoved left an entry behind.
			attachedDevices.clear();
		}

		bluetoothListener = null;
		addressListener = null;

		if (deviceCallback != null)
		{
			MidiManager midiManager = (MidiManager)context.getSystemService(Context.MIDI_SERVICE);

			// Unregistering stops MidiManager from delivering further add and remove callbacks for
			// this callback.
			midiManager.unregisterDeviceCallback(deviceCallback);

			deviceCallback = null;
		}

		connectionListener = null;
		deviceListener = null;
		outputListener = null;
		midiHandler = null;
		// Once handler is null, showToast does nothing until initialize runs again.
		handler = null;
		activity = null;
	}

	public static int getDeviceCount()
	{
		// For example, one attached connection plus one device counted by UsbMidiManager gives 2,
		// which reaches the limit used throughout.
		return getAttachedCount() + UsbMidiManager.getDeviceCount();
	}

	public static int getAttachedCount()
	{
		return attachedDevices.size();
	}

	public static MidiConnection getAttachedDevice(int index)
	{
		// index is a position from 0 to getAttachedCount() - 1, not a device id.
		return (MidiConnection)attachedDevices.valueAt(index);
	}
}
