/*
 * Static helpers that build MIDI data and save it. They create a sequence, wrap standard channel
 * messages and meta events into track events at a given tick, and write a sequence to a file as a
 * type 1 MIDI file. Each checked MidiDataException or IOException is rethrown as an unchecked
 * RuntimeException, so callers need no try blocks.
 */
package com.jalvilix.audio.midi;

import com.jalvilix.core.util.FileUtil;
import com.jalvilix.common.text.LabelText;
import com.jalvilix.ext.sound.midi.MidiDataException;
import com.jalvilix.ext.sound.midi.MidiFileWriter;
import com.jalvilix.ext.sound.midi.MidiMetaMessage;
import com.jalvilix.ext.sound.midi.MidiSequence;
import com.jalvilix.ext.sound.midi.MidiShortMessage;
import com.jalvilix.ext.sound.midi.MidiTrackEvent;

import java.io.DataOutputStream;
import java.io.IOException;

public final class MidiMessages
{
	public static MidiSequence createFrame(float length, int type) {
		try {
			return new MidiSequence(length, type);
		} catch(MidiDataException ex) {
			throw new RuntimeException(ex);
		}
	}

	public static void saveToFile(MidiSequence frame, String filename) {
		// The stream is closed in the finally block whether or not writing succeeds; an
		// IOException from close is ignored so it cannot replace an earlier write error.
		DataOutputStream out=FileUtil.openOutput(filename, false);
		try {
			// MIDI file type 1
			MidiFileWriter.write(frame, 1, out);
		} catch(IOException ex) {
			throw new RuntimeException(ex);
		} finally {
			try {
				out.close();
			} catch(IOException ex) {
				;
			}
		}
	}
	
	/**
	 * Shared builder for the public channel-message helpers; command is the MIDI status nibble and
	 * channel is passed separately to the message.
	 */
	private static MidiTrackEvent channelEvent(int command, int channel, int data1, int data2, long tick) {
		try {
			MidiShortMessage msg=new MidiShortMessage(command, channel, data1, data2);
			return new MidiTrackEvent(msg, tick);
		} catch(MidiDataException ex) {
			throw new RuntimeException(ex);
		}
	}

	private static MidiTrackEvent dataEvent(int valueType, byte[] bytes, long tick) {
		try {
			MidiMetaMessage dataMsg=new MidiMetaMessage(valueType, bytes, bytes.length);
			return new MidiTrackEvent(dataMsg, tick);
		} catch(MidiDataException ex) {
			throw new RuntimeException(ex);
		}
	}

	public static MidiTrackEvent noteOn(int channel, int note, int velocity, long tick) {
		// 144 is the MIDI Note On command.
		return channelEvent(144, channel, note, velocity, tick);
	}
	
	public static MidiTrackEvent noteOff(int channel, int note, long tick) {
		// 128 is Note Off; release velocity is always sent as 0.
		return channelEvent(128, channel, note, 0, tick);
	}

	public static MidiTrackEvent controlChange(int channel, int type, int value, long tick) {
		// 176 is Control Change; type is the controller number.
		return channelEvent(176, channel, type, value, tick);
	}
	
	public static MidiTrackEvent pitchBend(int channel, int value, long tick) {
		// 224 is Pitch Bend; the 14-bit value is split into low then high 7 bits, so the centre
		// value 8192 gives data1 0 and data2 64.
		return channelEvent(224, channel, value & 127, (value >> 7) & 127, tick);
	}
	
	/**
	 * Tempo value in beats/minute
	 */
	public static MidiTrackEvent tempo(float beatsPerMinute, long tick) {
		// Rounds to whole microseconds per quarter note; for example, 120 bpm gives 500000, stored
		// as the three big-endian bytes 0x07, 0xA1, 0x20 of the meta type 81 (Set Tempo) event.
		int microsPerQuarterNote=(int)(60000000f / beatsPerMinute + 0.5f);
		byte[] bytes=new byte[] {
				(byte)((microsPerQuarterNote >> 16) & 255),
				(byte)((microsPerQuarterNote >> 8) & 255),
				(byte)((microsPerQuarterNote) & 255)
		};
		return dataEvent(81, bytes, tick);
	}
	
	/**
	 * Track name meta event; a null name is written as "-"
	 */
	public static MidiTrackEvent trackName(String name, long tick) {
		if (name==null) name="-";
		// Meta type 3 is the track name; getBytes uses the platform default charset.
		return dataEvent(3, LabelText.full(name).getBytes(), tick);
	}
}
