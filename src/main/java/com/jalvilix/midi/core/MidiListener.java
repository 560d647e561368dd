package com.jalvilix.midi.core;

import com.jalvilix.midi.usb.UsbMidiDevice;

/**
 * Receives the MIDI messages an input port decodes (port is the input's number, ch the channel
 * 0..15), and the raw messages and sysex a USB MIDI device receives or sends.
 */
public interface MidiListener {
	void noteOn(MidiMessage source, int port, int ch, int note, int velocity);

	void noteOff(MidiMessage source, int port, int ch, int note, int velocity);

	void polyPressure(MidiMessage source, int port, int ch, int note, int pressure);

	void controlChange(MidiMessage source, int port, int ch, int control, int value);

	void rpnValue(MidiMessage source, int port, int ch, int param, int value);

	void nrpnValue(MidiMessage source, int port, int ch, int param, int value);

	void programChange(MidiMessage source, int port, int ch, int program);

	void channelPressure(MidiMessage source, int port, int ch, int pressure);

	void pitchBend(MidiMessage source, int port, int ch, int value);

	void systemRealtime(MidiMessage source, int port, int message);

	void onMidiMessage(UsbMidiDevice device, int cable, int status, int data1, int data2);

	void onMidiMessageSent(UsbMidiDevice device, int cable, int status, int data1, int data2);

	void onSysex(UsbMidiDevice device, int cable, byte[] data);

	void onSysexSent(UsbMidiDevice device, int cable, byte[] data);
}
