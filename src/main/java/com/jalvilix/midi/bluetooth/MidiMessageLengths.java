/*
 * Returns a MIDI status byte's message length: 144 gives channelLengths[(144>>4)-8], which is
 * channelLengths[1] = 3; 242 gives systemLengths[2] = 3; any value below 128 gives 0.
 */
package com.jalvilix.midi.bluetooth;

public class MidiMessageLengths {
    public static final int[] channelLengths = { 3, 3, 3, 3, 2, 2, 3 };
    public static final int[] systemLengths = { 1, 2, 3, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };

    public static int getLength(int cmd) {
        return cmd >= 240 ? systemLengths[cmd & 15] : (cmd >= 128 ? channelLengths[(cmd >> 4) - 8] : 0);
    }
}
