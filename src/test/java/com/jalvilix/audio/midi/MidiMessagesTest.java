/*
 * Builds a one-track MIDI sequence, saves it and compares the file with an exact byte image; a
 * second test checks that an out-of-range channel is refused.
 */
package com.jalvilix.audio.midi;

import static org.junit.Assert.assertArrayEquals;

import com.jalvilix.ext.sound.midi.MidiSequence;
import com.jalvilix.ext.sound.midi.MidiTrackEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class MidiMessagesTest
{
	@Test
	public void savesSortedTrackAsType1File() throws Exception {
		MidiSequence frame=MidiMessages.createFrame(0f, 96);
		List<MidiTrackEvent> track=frame.createTrack();
		track.add(MidiMessages.tempo(120f, 0));
		track.add(MidiMessages.noteOn(0, 60, 100, 0));
		track.add(MidiMessages.noteOff(0, 60, 200));
		// This event is added after the one at tick 200 although its tick is 48, so the list is
		// not in tick order when saved.
		track.add(MidiMessages.controlChange(1, 7, 64, 48));
		File file=File.createTempFile("midi", ".mid");
		file.deleteOnExit();
		MidiMessages.saveToFile(frame, file.getPath());
		int[] expected={'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 1, 0, 1, 0, 96, 'M', 'T', 'r', 'k', 0, 0, 0, 24,
				0, 0xFF, 0x51, 3, 0x07, 0xA1, 0x20, 0, 0x90, 60, 100, 48, 0xB1, 7, 64,
				0x81, 0x18, 0x80, 60, 0, 0, 0xFF, 0x2F, 0};
		byte[] bytes=new byte[expected.length];
		// The cast keeps the low 8 bits, so values such as 0xFF become negative bytes and compare
		// equal to what the file holds.
		for (int i=0; i<bytes.length; i++) bytes[i]=(byte)expected[i];
		assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
	}

	@Test(expected=RuntimeException.class)
	public void channelOutOfRangeFails() {
		// MIDI has 16 channels numbered 0 to 15, so 16 is one past the last.
		MidiMessages.noteOn(16, 60, 100, 0);
	}
}
