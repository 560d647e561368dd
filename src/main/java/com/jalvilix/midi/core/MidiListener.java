package com.jalvilix.midi.core;

/**
 * Receives the MIDI messages an input port decodes; ch is the channel 0..15.
 */
public interface MidiListener {
	void noteOn(MidiMessage source, int port, byte ch, int note, int velocity);

	void noteOff(MidiMessage source, int port, byte ch, int note, int velocity);

	void polyPressure(MidiMessage source, int port, byte ch, int note, int pressure);

	void controlChange(MidiMessage source, int port, byte ch, int control, int value);

	void rpnValue(MidiMessage source, int port, byte ch, int param, int value);

	void nrpnValue(MidiMessage source, int port, byte ch, int param, int value);

	void programChange(MidiMessage source, int port, byte ch, int program);

	void channelPressure(MidiMessage source, int port, byte ch, int pressure);

	void pitchBend(MidiMessage source, int port, byte ch, int value);

	void systemRealtime(MidiMessage source, int port, int message);
}
