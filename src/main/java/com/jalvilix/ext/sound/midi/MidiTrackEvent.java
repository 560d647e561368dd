package com.jalvilix.ext.sound.midi;

/**
 * A message placed at a tick of a track.
 */
public class MidiTrackEvent
{
	final byte[] bytes;
	final long tick;

	public MidiTrackEvent(MidiShortMessage message, long tick) {
		this.bytes=message.bytes;
		this.tick=tick;
	}

	public MidiTrackEvent(MidiMetaMessage message, long tick) {
		this.bytes=message.bytes;
		this.tick=tick;
	}
}
