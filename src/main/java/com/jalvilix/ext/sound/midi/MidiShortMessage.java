package com.jalvilix.ext.sound.midi;

/**
 * Channel message (note off/on, key pressure, control change, program change, channel pressure,
 * pitch bend): a status byte of command plus channel, then one or two data bytes.
 */
public class MidiShortMessage
{
	final byte[] bytes;

	public MidiShortMessage(int command, int channel, int data1, int data2) throws MidiDataException {
		if (command<0x80 || command>0xE0 || (command & 15)!=0 || (channel & ~15)!=0
				|| (data1 & ~127)!=0 || (data2 & ~127)!=0)
			throw new MidiDataException("bad channel message "+command+" "+channel+" "+data1+" "+data2);
		// Program change (0xC0) and channel pressure (0xD0) carry one data byte.
		if (command==0xC0 || command==0xD0) bytes=new byte[] {(byte)(command | channel), (byte)data1};
		else bytes=new byte[] {(byte)(command | channel), (byte)data1, (byte)data2};
	}
}
