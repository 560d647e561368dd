package com.jalvilix.ext.sound.midi;

import java.io.ByteArrayOutputStream;

/**
 * Meta event of a MIDI file: 0xFF, the type (0..127), the data length as a variable-length
 * number, then the data.
 */
public class MidiMetaMessage
{
	final byte[] bytes;

	public MidiMetaMessage(int type, byte[] data, int length) throws MidiDataException {
		if (type<0 || type>127 || length<0 || length>data.length)
			throw new MidiDataException("bad meta event "+type+", length "+length);
		ByteArrayOutputStream out=new ByteArrayOutputStream(length+6);
		out.write(0xFF);
		out.write(type);
		MidiFileWriter.writeVarLen(out, length);
		out.write(data, 0, length);
		bytes=out.toByteArray();
	}
}
