/*
 * Checks that MidiOutput sends a note-on at once and the matching note-off only after its delay.
 * The test builds a MidiInputPort through its non-public constructor so that it writes to a temp
 * file, then reads the sent bytes back from that file. The note-off is released by advancing the
 * Robolectric looper of noteOffThread.
 */
package com.jalvilix.midi.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.midi.MidiInputPort;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MidiOutputTest {
	File sent;

	// The port writes each 3-byte message as a type byte, the message and an 8-byte timestamp.
	byte[] sentMidi(int length) throws Exception {
		// Waits up to 100 × 20 ms = 2 s for the writer, because each MIDI byte takes 4 file bytes
		// (12 per 3-byte message).
		for (int i = 0; i < 100 && sent.length() < length * 4; i++) Thread.sleep(20);
		byte[] all = Files.readAllBytes(sent.toPath());
		byte[] midi = new byte[all.length / 4];
		// Skips each message's type byte and timestamp; for example i = 4 is message 1, byte 1,
		// read from 1 * 12 + 1 + 1 = 14.
		for (int i = 0; i < midi.length; i++) midi[i] = all[i / 3 * 12 + 1 + i % 3];
		return midi;
	}

	@Test
	public void noteWithTimedNoteOffIsPackedAndSentLater() throws Exception {
		sent = File.createTempFile("midi", "out");
		sent.deleteOnExit();
		Constructor<MidiInputPort> c = MidiInputPort.class.getDeclaredConstructor(FileDescriptor.class, int.class);
		c.setAccessible(true);
		MidiOutput out = new MidiOutput(new MidiInputPort[] {c.newInstance(new FileOutputStream(sent).getFD(), 1)}, 0);
		out.noteOnWithOffDelay(1, 17, 60, 100, 500);
		assertArrayEquals(new byte[] {(byte) 0x91, 60, 100}, sentMidi(3));
		// Runs the tasks due within the next 500 ms on that looper, which is the point when the
		// note-off is scheduled.
		shadowOf(out.noteOffThread.getLooper()).idleFor(Duration.ofMillis(500));
		// The file is read whole each time, so the expected bytes are cumulative. The note-off
		// goes out on the same channel with velocity 0.
		assertArrayEquals(new byte[] {(byte) 0x91, 60, 100, (byte) 0x81, 60, 0}, sentMidi(6));
		try {
			// On JDK 17 closing may throw once the threads have already stopped, so this exception
			// is ignored.
			out.close();
		} catch (RuntimeException e) {
			// threads are stopped by now; libcore's fd close needs java.io opened on JDK 17
		}
	}
}
