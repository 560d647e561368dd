package com.jalvilix.audio.effect;

import com.jalvilix.midi.core.MidiSender;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the MIDI messages a ParamSender sends, as "on ch note vel", "off ch note", "cc ch n v".
 */
class MidiRecorder implements MidiSender {
	final List<String> sent = new ArrayList<String>();

	public void noteOff(int port, int channel, int note, int velocity) {
		sent.add("off " + channel + " " + note);
	}

	public void noteOn(int port, int channel, int note, int velocity) {
		sent.add("on " + channel + " " + note + " " + velocity);
	}

	public void noteOnWithOffDelay(int port, int channel, int note, int velocity, long length) {
	}

	public void controlChange(int port, int channel, int control, int value) {
		sent.add("cc " + channel + " " + control + " " + value);
	}

	public void programChange(int port, int channel, int program) {
	}

	public void pitchBend(int port, int channel, int value) {
	}

	public void channelPressure(int port, int channel, int value) {
	}

	public void systemRealtime(int port, int message) {
	}

	List<String> notes() {
		List<String> notes = new ArrayList<String>();
		for (String s : sent)
			if (!s.startsWith("cc"))
				notes.add(s);
		return notes;
	}
}
