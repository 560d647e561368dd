package com.jalvilix.ext.sound.midi;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks of timed MIDI events with the timing division of a MIDI file: divisionType 0 counts
 * resolution ticks per quarter note, 24, 25, 29.97 or 30 count resolution ticks per SMPTE frame.
 */
public class MidiSequence
{
	/** The division word of the file header */
	final int division;
	final ArrayList<List<MidiTrackEvent>> tracks=new ArrayList<List<MidiTrackEvent>>();

	public MidiSequence(float divisionType, int resolution) throws MidiDataException {
		if (divisionType==0f && resolution>0 && resolution<0x8000) division=resolution;
		else if ((divisionType==24f || divisionType==25f || divisionType==29.97f || divisionType==30f)
				&& resolution>0 && resolution<256)
			// Negative frame rate in the high byte (29 for 29.97 drop-frame), ticks per frame below.
			division=((-(int)divisionType) << 8 & 0xFF00) | resolution;
		else throw new MidiDataException("bad division "+divisionType+"/"+resolution);
	}

	/** Adds an empty track and returns its event list; events may be added in any tick order. */
	public List<MidiTrackEvent> createTrack() {
		List<MidiTrackEvent> track=new ArrayList<MidiTrackEvent>();
		tracks.add(track);
		return track;
	}
}
