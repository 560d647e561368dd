/*
 * Feeds raw MIDI bytes to a MidiPortReceiver and checks which listener callbacks it makes, in
 * order. Each callback is recorded as a string in calls. receiver() wraps an empty temp file in a
 * MidiOutputPort built through its non-public constructor and hands it to the receiver with the
 * listener. The tests cover running status, messages split across send calls, RPN and NRPN data
 * entry, and skipping SysEx.
 */
package com.jalvilix.midi.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.media.midi.MidiOutputPort;

import com.jalvilix.midi.core.MidiListener;
import com.jalvilix.midi.core.MidiMessage;
import com.jalvilix.midi.usb.UsbMidiDevice;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MidiPortReceiverTest {
	/**
	 * JUnit makes a new instance for each test, so every test starts with an empty list.
	 */
	final List<String> calls = new ArrayList<String>();

	final MidiListener listener = new MidiListener() {
		public void noteOn(MidiMessage s, int p, int ch, int note, int vel) { calls.add("on " + ch + " " + note + " " + vel); }
		public void noteOff(MidiMessage s, int p, int ch, int note, int vel) { calls.add("off " + ch + " " + note + " " + vel); }
		public void polyPressure(MidiMessage s, int p, int ch, int note, int v) { calls.add("pp"); }
		public void controlChange(MidiMessage s, int p, int ch, int cc, int v) { calls.add("cc " + ch + " " + cc + " " + v); }
		public void rpnValue(MidiMessage s, int p, int ch, int param, int v) { calls.add("rpn " + param + " " + v); }
		public void nrpnValue(MidiMessage s, int p, int ch, int param, int v) { calls.add("nrpn " + param + " " + v); }
		public void programChange(MidiMessage s, int p, int ch, int prog) { calls.add("pc"); }
		public void channelPressure(MidiMessage s, int p, int ch, int v) { calls.add("cp"); }
		public void pitchBend(MidiMessage s, int p, int ch, int v) { calls.add("pb"); }
		public void systemRealtime(MidiMessage s, int p, int msg) { calls.add("rt " + msg); }
		public void onMidiMessage(UsbMidiDevice d, int c, int st, int d1, int d2) {}
		public void onMidiMessageSent(UsbMidiDevice d, int c, int st, int d1, int d2) {}
		public void onSysex(UsbMidiDevice d, int c, byte[] data) {}
		public void onSysexSent(UsbMidiDevice d, int c, byte[] data) {}
	};

	MidiPortReceiver receiver() throws Exception {
		File empty = File.createTempFile("midi", "in");
		empty.deleteOnExit();
		Constructor<MidiOutputPort> c = MidiOutputPort.class.getDeclaredConstructor(FileDescriptor.class, int.class);
		c.setAccessible(true);
		return new MidiPortReceiver(c.newInstance(new FileInputStream(empty).getFD(), 0), listener);
	}

	/**
	 * Ints such as 0x92 wrap to negative bytes, as status bytes do on the wire.
	 */
	static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
		return b;
	}

	@Test
	public void runningStatusAndSplitMessages() throws Exception {
		MidiPortReceiver r = receiver();
		// 0x92 starts a note-on on channel 2. 62 and 0 reuse that running status, and a note-on
		// with velocity 0 is reported as noteOff.
		r.send(bytes(0x92, 60, 100, 62), 0, 4);
		// 0xB2 7 and the 90 sent in the next call must join into one control change, so partial
		// messages are kept between send calls.
		r.send(bytes(0, 0xB2, 7), 0, 3);
		r.send(bytes(90), 0, 1);
		assertEquals(Arrays.asList("on 2 60 100", "off 2 62 0", "cc 2 7 90"), calls);
	}

	@Test
	public void rpnAndNrpnDataEntryGive14BitValues() throws Exception {
		// RPN selects 101 = 0 and 100 = 2, giving param 0 * 128 + 2 = 2. Data entry 6 = 2 gives 2
		// * 128 = 256, and the LSB 38 = 5 gives 261. NRPN 99 = 1 and 98 = 5 give 133, and 6 = 10
		// gives 1280. Every controller is still reported as cc as well.
		receiver().send(bytes(0xB0, 101, 0, 100, 2, 6, 2, 38, 5, 99, 1, 98, 5, 6, 10), 0, 15);
		assertEquals(Arrays.asList("cc 0 101 0", "cc 0 100 2", "cc 0 6 2", "rpn 2 256", "cc 0 38 5", "rpn 2 261",
				"cc 0 99 1", "cc 0 98 5", "cc 0 6 10", "nrpn 133 1280"), calls);
	}

	@Test
	public void sysExIsSkippedAndClockPassedOn() throws Exception {
		final MidiPortReceiver r = receiver();
		Thread t = new Thread() {
			public void run() {
				// The SysEx from 0xF0 to 0xF7 produces no call. The clock byte 0xF8 gives "rt 248"
				// and does not break the following note-on.
				r.onSend(bytes(0xF0, 0x7E, 0x7F, 0xF7, 0xF8, 0x90, 60, 1), 0, 8, 0);
			}
		};
		t.setDaemon(true);
		t.start();
		// The daemon thread and bounded join make a looping receiver fail the assert below instead
		// of hanging the test run.
		t.join(3000);
		assertFalse("receiver loops on data after a status without data", t.isAlive());
		assertEquals(Arrays.asList("rt 248", "on 0 60 1"), calls);
	}
}
