/*
 * Stands in for Android's MIDI service under Robolectric through dynamic proxies. install
 * registers an IMidiManager proxy whose calls reach invoke. invoke lists devices and, on open,
 * hands the app that device's own server proxy, whose calls reach Device.invoke. Device.invoke
 * backs the input port with a temp file and the output port with a FIFO. Tests read what the app
 * wrote with received and feed the app with send.
 */
package com.jalvilix.midi;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.midi.IMidiDeviceListener;
import android.media.midi.IMidiDeviceOpenCallback;
import android.media.midi.IMidiDeviceServer;
import android.media.midi.IMidiManager;
import android.media.midi.MidiDeviceInfo;
import android.os.Binder;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Android's MIDI service as the app meets it, for Robolectric: the "midi" binder service answers
 * MidiManager, and each device has one input port (what the app sends lands in a file) and one
 * output port (what the device sends is written to a FIFO the port reads).
 */
public class MidiDevices implements InvocationHandler {
	public final List<Device> devices = new ArrayList<Device>();
	/**
	 * Holds the listener passed to registerListener.
	 */
	IMidiDeviceListener listener;

	/** Registers the service and the MIDI feature; call before the app starts. */
	public static MidiDevices install() {
		MidiDevices service = new MidiDevices();
		// Every IMidiManager call on this proxy ends in invoke below.
		ShadowServiceManager.addBinderService(Context.MIDI_SERVICE, IMidiManager.class,
				(IMidiManager) Proxy.newProxyInstance(IMidiManager.class.getClassLoader(), new Class<?>[] { IMidiManager.class }, service));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MIDI, true);
		return service;
	}

	/** A device present from the start (USB or virtual). */
	public Device add(int type, String name) throws Exception {
		// With no Bluetooth device, the device is listed by getDevices.
		Device device = new Device(type, name, null);
		devices.add(device);
		return device;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		// Bluetooth devices are left out, so only devices made by add are listed.
		if (name.equals("getDevices") || name.equals("getDevicesForTransport")) {
			List<MidiDeviceInfo> infos = new ArrayList<MidiDeviceInfo>();
			for (Device d : devices)
				if (d.bluetooth == null)
					infos.add(d.info);
			return infos.toArray(new MidiDeviceInfo[0]);
		}
		if (name.equals("registerListener"))
			listener = (IMidiDeviceListener) args[1];
		if (name.equals("openDevice") || name.equals("openBluetoothDevice")) {
			Device device = null;
			// Matched by identity of the MidiDeviceInfo or by equality of the Bluetooth device,
			// and the last match wins.
			for (Device d : devices)
				if (d.info == args[1] || (d.bluetooth != null && d.bluetooth.equals(args[1])))
					device = d;
			// A target matching no device is taken as a BluetoothDevice, and a Bluetooth-type
			// device is made and kept for later opens.
			if (device == null) {
				device = new Device(MidiDeviceInfo.TYPE_BLUETOOTH, ((BluetoothDevice) args[1]).getName(), (BluetoothDevice) args[1]);
				devices.add(device);
			}
			((IMidiDeviceOpenCallback) args[2]).onDeviceOpened(device.server, new Binder());
		}
		if (name.equals("asBinder"))
			return new Binder();
		// All other calls, registerListener included, answer null.
		return null;
	}

	/** One device: its info, its server and the two port files. */
	public static class Device implements InvocationHandler {
		/**
		 * Shared by all devices, so ids count up from 1 and are not reused.
		 */
		static int nextId = 1;
		public final MidiDeviceInfo info;
		final BluetoothDevice bluetooth;
		final IMidiDeviceServer server;
		final File sent;
		final File fifo;
		FileOutputStream writer;

		Device(int type, String name, BluetoothDevice bluetooth) throws Exception {
			Bundle properties = new Bundle();
			properties.putString(MidiDeviceInfo.PROPERTY_NAME, name);
			if (bluetooth != null)
				properties.putParcelable(MidiDeviceInfo.PROPERTY_BLUETOOTH_DEVICE, bluetooth);
			// Built by reflection from the type, the id, one input and one output port with their
			// names, the properties, then false and 0.
			info = MidiDeviceInfo.class.getConstructor(int.class, int.class, int.class, int.class, String[].class, String[].class,
					Bundle.class, boolean.class, int.class).newInstance(type, nextId++, 1, 1, new String[] { "in" },
					new String[] { "out" }, properties, false, 0);
			this.bluetooth = bluetooth;
			server = (IMidiDeviceServer) Proxy.newProxyInstance(IMidiDeviceServer.class.getClassLoader(),
					new Class<?>[] { IMidiDeviceServer.class }, this);
			sent = File.createTempFile("midi", ".in");
			fifo = new File(sent.getPath() + ".fifo");
			sent.deleteOnExit();
			fifo.deleteOnExit();
			// Runs the host's mkfifo and waits for it, so the FIFO exists before any port opens
			// it.
			new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor();
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (name.equals("openInputPort"))
				return new FileOutputStream(sent, true).getFD();
			if (name.equals("openOutputPort"))
				return new RandomAccessFile(fifo, "rw").getFD();
			if (name.equals("getDeviceInfo"))
				return info;
			if (name.equals("asBinder"))
				return new Binder();
			return null;
		}

		/** The device sends these bytes (one packet) to the app. */
		public void send(int... bytes) throws Exception {
			// Opened on first use and kept, so later packets share one stream.
			if (writer == null)
				writer = new FileOutputStream(fifo);
			// Each packet is a leading byte set to 1, the message bytes, then 8 zero bytes, so
			// three bytes make a 12-byte packet.
			byte[] packet = new byte[bytes.length + 9];
			packet[0] = 1;
			for (int i = 0; i < bytes.length; i++)
				packet[i + 1] = (byte) bytes[i];
			writer.write(packet);
			writer.flush();
		}

		/** The messages the app has sent to the device, as hex status and data ("90 3c 64"). */
		public List<String> received() throws Exception {
			byte[] data = Files.readAllBytes(sent.toPath());
			List<String> messages = new ArrayList<String>();
			for (int i = 0; i < data.length;) {
				int status = data[i + 1] & 0xFF;
				// The status byte sets the length: 0xF8 and above take 1 byte, 0xC0 to 0xDF take
				// 2, and the rest take 3. For 90 3c 64 the length is 3, so i moves on by 12.
				int length = status >= 0xF8 ? 1 : status >= 0xC0 && status < 0xE0 ? 2 : 3;
				StringBuilder s = new StringBuilder();
				for (int j = 0; j < length; j++)
					s.append(j > 0 ? " " : "").append(String.format("%02x", data[i + 1 + j] & 0xFF));
				messages.add(s.toString());
				i += 1 + length + 8;
			}
			return messages;
		}
	}
}
