package com.jalvilix.ext.sound.midi;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Writes a sequence as a Standard MIDI File: the MThd header, then one MTrk chunk per track with
 * its events in tick order, each after its variable-length delta time, closed by an end of track
 * meta event.
 */
public final class MidiFileWriter
{
	private static final Comparator<MidiTrackEvent> byTick=new Comparator<MidiTrackEvent>() {
		@Override
		public int compare(MidiTrackEvent a, MidiTrackEvent b) {
			return a.tick<b.tick ? -1 : a.tick>b.tick ? 1 : 0;
		}
	};

	/** fileType 0 holds a single track, 1 tracks played together, 2 independent tracks. */
	public static void write(MidiSequence sequence, int fileType, DataOutputStream out) throws IOException {
		if (fileType<0 || fileType>2 || fileType==0 && sequence.tracks.size()!=1)
			throw new IllegalArgumentException("MIDI file type "+fileType+" with "+sequence.tracks.size()+" tracks");
		out.writeBytes("MThd");
		out.writeInt(6);
		out.writeShort(fileType);
		out.writeShort(sequence.tracks.size());
		out.writeShort(sequence.division);
		for (List<MidiTrackEvent> track : sequence.tracks) {
			// The sort is stable, so events at the same tick keep the order they were added in.
			List<MidiTrackEvent> events=new ArrayList<MidiTrackEvent>(track);
			Collections.sort(events, byTick);
			ByteArrayOutputStream chunk=new ByteArrayOutputStream();
			long tick=0;
			byte[] last=null;
			for (MidiTrackEvent event : events) {
				writeVarLen(chunk, event.tick-tick);
				chunk.write(event.bytes, 0, event.bytes.length);
				tick=event.tick;
				last=event.bytes;
			}
			// End of track (meta type 0x2F) at the last tick, unless the track already ends with it.
			if (last==null || last[0]!=(byte)0xFF || last[1]!=0x2F) {
				chunk.write(0);
				chunk.write(0xFF);
				chunk.write(0x2F);
				chunk.write(0);
			}
			out.writeBytes("MTrk");
			out.writeInt(chunk.size());
			chunk.writeTo(out);
		}
		out.flush();
	}

	/** Writes value in groups of 7 bits, most significant first, bit 7 set on all but the last. */
	static void writeVarLen(ByteArrayOutputStream out, long value) {
		int shift=0;
		while (value>>>(shift+7)!=0) shift+=7;
		for (; shift>0; shift-=7) out.write((int)(value>>>shift) & 127 | 128);
		out.write((int)value & 127);
	}
}
