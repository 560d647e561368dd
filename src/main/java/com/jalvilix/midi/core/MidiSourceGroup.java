/*
 * Sends one message to several MidiBase outputs by calling the same method with the same arguments
 * on each element of the list, in list order. The list is the group's only state, so outputs added
 * or removed through the ArrayList methods change where later messages go. An empty group sends
 * nothing and raises no error.
 */
package com.jalvilix.midi.core;

import java.util.ArrayList;

/**
 * Several MIDI outputs driven as one: every message goes to each output of the group.
 */
public class MidiSourceGroup extends ArrayList<MidiBase> implements MidiSender {
	/**
	 * Loops by index over size(), so an output that appears twice in the list receives the message
	 * twice.
	 */
	public void noteOff(int portNumber, int channel, int note, int velocity) {
		for (int i = 0; i < size(); i++)
			get(i).noteOff(portNumber, channel, note, velocity);
	}

	public void noteOn(int portNumber, int channel, int note, int velocity) {
		for (int i = 0; i < size(); i++)
			get(i).noteOn(portNumber, channel, note, velocity);
	}

	/**
	 * Each output gets the note length as well, so each output handles its own delayed note off;
	 * the group keeps no timing of its own.
	 */
	public void noteOnWithOffDelay(int portNumber, int channel, int note, int velocity, long noteLength) {
		for (int i = 0; i < size(); i++)
			get(i).noteOnWithOffDelay(portNumber, channel, note, velocity, noteLength);
	}

	public void controlChange(int portNumber, int channel, int control, int value) {
		for (int i = 0; i < size(); i++)
			get(i).controlChange(portNumber, channel, control, value);
	}

	public void programChange(int portNumber, int channel, int programNumber) {
		for (int i = 0; i < size(); i++)
			get(i).programChange(portNumber, channel, programNumber);
	}

	public void pitchBend(int portNumber, int channel, int value) {
		for (int i = 0; i < size(); i++)
			get(i).pitchBend(portNumber, channel, value);
	}

	public void channelPressure(int portNumber, int channel, int value) {
		for (int i = 0; i < size(); i++)
			get(i).channelPressure(portNumber, channel, value);
	}

	/**
	 * Realtime messages carry only the port and the message value; there is no channel to pass on.
	 */
	public void systemRealtime(int portNumber, int message) {
		for (int i = 0; i < size(); i++)
			get(i).systemRealtime(portNumber, message);
	}
}
