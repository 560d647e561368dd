package com.jalvilix.audio.routing;

import java.util.ArrayList;

/**
 * A MIDI output assignment: the device (output port number, -1 off) and the channel a track's
 * events go out on. The realtime clock bytes go to clockPort.
 */
public class MidiPort {
	public static int clockPort = 0;
	static final ArrayList<MidiPort> ports = new ArrayList<MidiPort>();

	int device;
	public int channel;

	public MidiPort(int device, int channel) {
		this.device = device;
		this.channel = channel;
		ports.add(this);
	}

	public int getDevice() {
		return device;
	}

	public boolean isEnabled() {
		return device >= 0;
	}

	/**
	 * Whether both send to the same device and channel.
	 */
	public boolean sameAs(MidiPort other) {
		return other != null && device == other.device && channel == other.channel;
	}

	/**
	 * Whether any output assignment is switched on.
	 */
	public static boolean anyEnabled() {
		for (int i = 0; i < ports.size(); i++)
			if (ports.get(i).isEnabled())
				return true;
		return false;
	}
}
