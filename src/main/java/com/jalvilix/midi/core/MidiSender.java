/*
 * Output side of the MIDI layer: each call names the output port by number and, apart from
 * realtime messages, a channel. MidiSourceGroup implements it by passing every call on to each of
 * its outputs.
 */
package com.jalvilix.midi.core;

/**
 * Sends MIDI channel and realtime messages to an output port.
 */
public interface MidiSender {
	void noteOff(int portNumber, int channel, int note, int velocity);

	void noteOn(int portNumber, int channel, int note, int velocity);

	void noteOnWithOffDelay(int portNumber, int channel, int note, int velocity, long noteLength);

	void controlChange(int portNumber, int channel, int control, int value);

	void programChange(int portNumber, int channel, int programNumber);

	void pitchBend(int portNumber, int channel, int value);

	void channelPressure(int portNumber, int channel, int value);

	void systemRealtime(int portNumber, int message);
}
