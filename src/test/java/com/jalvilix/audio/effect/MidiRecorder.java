package com.jalvilix.audio.effect;

import com.jalvilix.audio.routing.MidiPort;
import com.jalvilix.midi.core.MidiSourceGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A ParamSender that records the MIDI events it sends, as "note ch n vel" (on with its off),
 * "on ch n vel", "off ch n", "cc ch n v".
 */
class MidiRecorder extends ParamSender {
	static final String[] TYPES = { "on", "off", "note", "cc" };
	final List<String> sent = new ArrayList<String>();

	MidiRecorder() {
		// a device is attached
		midiOutput = new MidiSourceGroup();
	}

	@Override
	protected void sendMidiEvent(MidiPort primary, MidiPort secondary, int type, int data1, int data2) {
		sent.add(TYPES[type] + " " + primary.channel + " " + data1 + (type == 1 ? "" : " " + data2));
	}

	List<String> notes() {
		List<String> notes = new ArrayList<String>();
		for (String s : sent)
			if (!s.startsWith("cc"))
				notes.add(s);
		return notes;
	}
}
