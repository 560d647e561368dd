/*
 * Callback on the note-off handler thread that turns each delayed message back into a note-off.
 */
package com.jalvilix.midi.bluetooth;

import android.os.Handler;
import android.os.Message;

class MessageHandlerCallback implements Handler.Callback {
        final MidiOutput owner;

        MessageHandlerCallback(MidiOutput out) {
            this.owner = out;
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Unpacks noteOnWithOffDelay's obtainMessage(note, port, channel): arg1 is the port,
            // arg2 the channel, what the note, and velocity is fixed at 0.
            this.owner.noteOff(msg.arg1, msg.arg2, msg.what, 0);
            return true;
        }
    }
