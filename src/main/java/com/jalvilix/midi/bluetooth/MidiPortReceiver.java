/*
 * Parses the byte stream arriving on one device output port into MIDI messages and reports each to
 * a MidiListener. It supports running status. A message cut off at the end of an onSend call is
 * finished by the next call, through savedStatus, firstData and the two flags. Controllers 98–101,
 * 6 and 38 are also tracked to report RPN and NRPN values built from stored coarse and fine
 * halves.
 */
package com.jalvilix.midi.bluetooth;

import android.annotation.TargetApi;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiReceiver;
import android.os.Build;
import android.util.SparseIntArray;

import com.jalvilix.midi.core.MidiBuffer;
import com.jalvilix.midi.core.MidiListener;
import com.jalvilix.midi.core.MidiMessage;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.M)
public class MidiPortReceiver extends MidiReceiver implements MidiMessage {

    /**
     * Status of a message left unfinished by the previous onSend call; it is valid only while
     * awaitingData is true.
     */
    byte savedStatus;
    /**
     * First data byte already read for that unfinished message; it is valid only while
     * hasFirstData is true.
     */
    int firstData;
    boolean awaitingData = false;
    boolean hasFirstData = false;

    // 0 = no parameter selected, 1 = RPN, 2 = NRPN
    int rpnState;
    /**
     * Selected RPN and NRPN halves start at 127, meaning none. They and the stored values are
     * shared by all 16 channels of this receiver, since nothing is keyed by channel.
     */
    int rpnMsb;
    int rpnLsb;

    int nrpnMsb;
    int nrpnLsb;

    /**
     * Last coarse (CC 6) and fine (CC 38) values per RPN number msb<<7|lsb. Each data entry reads
     * back the other half.
     */
    final SparseIntArray coarseValues;
    final SparseIntArray fineValues;

    final SparseIntArray nrpnCoarseValues;
    final SparseIntArray nrpnFineValues;

    final MidiBuffer buffer;
    int portNumber;
    MidiOutputPort port;
    private final MidiListener listener;

    public MidiPortReceiver(MidiOutputPort port, MidiListener listener) {
        this.port = port;
        this.listener = listener;
        this.portNumber = port.getPortNumber();

        this.buffer = new MidiBuffer();

        this.rpnState = 0;
        this.rpnMsb = 127;
        this.rpnLsb = 127;

        this.nrpnMsb = 127;
        this.nrpnLsb = 127;

        this.coarseValues = new SparseIntArray();
        this.fineValues = new SparseIntArray();

        this.nrpnCoarseValues = new SparseIntArray();
        this.nrpnFineValues = new SparseIntArray();

        // Connecting is the last step, so every field is set before the port can deliver bytes to
        // onSend.
        this.connect();
    }

    void connect() {
        port.connect(this);
    }

    /**
     * Disconnects the port receiver, and closes the port.
     */
    public void close() {
        // The receiver is detached before the port is closed. A close failure is ignored.
        port.disconnect(this);

        try {
            port.close();
        } catch (IOException e) {}
    }

    @Override
    public void onSend(byte[] msg, int offset, int count, long timestamp) {

        byte status = 0;
        int command = 0;
        // whole status byte as unsigned value
        int channel = 0;

        int pos = 0;

        // Local copies of the carry-over flags; the fields themselves are cleared as the pending
        // message is consumed.
        boolean awaiting = this.awaitingData;

        boolean hasFirst = this.hasFirstData;

        while (pos < count) {

            if (awaiting) {
                // resume a message that was split over the previous call
                status = savedStatus;
                awaitingData = false;

                command = status & 0xF0;
                // No byte is consumed on this path; the saved status is rebuilt into command and
                // the full unsigned status, for example 0x93.
                channel = status & 0xFF;

                awaiting = false;
            } else {
                // get current byte in array and cast to int
                int newByte = msg[(pos + offset)] & 0xFF;
                pos++;

                // check for new status byte
                if (newByte >= 128) {

                    // Any byte from 0x80 upward becomes the current status, and that status then
                    // applies to later data bytes in this call.
                    status = (byte) newByte;

                    command = newByte & 0xF0;
                    channel = newByte;

                } else {
                    // OK, it's data (running status); skipped while no status byte that takes data was seen
                    if (MidiMessageLengths.getLength(channel) < 2) {
                        continue;
                    }

                    // The byte is stepped back so that the data-byte code below reads it as the
                    // first data byte under the previous status. Example: with 0x90 already seen
                    // and a length of 3 for it, bytes 0x3E 0x50 give a second note-on for note 62,
                    // velocity 80.
                    pos--;
                }

            }

            int dat1 = 0;
            int dat2 = 0;

            // The length counts the status byte, so 2 means one data byte and 3 means two; below
            // 2, the message is dispatched with both data values at 0.
            int msgLength = MidiMessageLengths.getLength(channel);

            if (msgLength >= 2) {
                // A first data byte saved by the previous call is used instead of reading from
                // msg.
                if (hasFirst) {
                    dat1 = firstData;

                    hasFirstData = false;

                    hasFirst = false;
                } else {
                    // The buffer ended right after the status byte, so only the status is saved
                    // and the next call resumes from it.
                    if (count <= pos) {
                        savedStatus = status;

                        awaitingData = true;

                        return;
                    }

                    dat1 = msg[(pos + offset)] & 0xFF;
                    pos++;
                }

            }

            if (msgLength >= 3) {
                // The buffer ended after one data byte, so both the status and that byte are
                // saved. Example: for a 3-byte status, [0x90, 0x3C] followed by [0x64] yields one
                // note-on for note 60, velocity 100.
                if (count <= pos) {
                    savedStatus = status;

                    awaitingData = true;

                    firstData = dat1;

                    hasFirstData = true;

                    return;
                }

                dat2 = msg[(pos + offset)] & 0xFF;
                pos++;

            }



            // Dispatch is by the upper nibble, and every listener call gets the low nibble as the
            // channel.
            switch (command) {
                case 0x80:
                    this.listener.noteOff(this, this.portNumber, (byte) (status & 0xF), dat1, dat2);
                    break;
                case 0x90:
                    // A note-on with velocity 0 is reported as a note-off with velocity 0.
                    if (dat2 == 0)
                        this.listener.noteOff(this, this.portNumber, (byte) (status & 0xF), dat1, dat2);
                    else
                        this.listener.noteOn(this, this.portNumber, (byte) (status & 0xF), dat1, dat2);
                    break;
                case 0xA0:
                    this.listener.polyPressure(this, this.portNumber, (byte) (status & 0xF), dat1, dat2);
                    break;
                case 0xB0:
                    // Every controller is reported first; controllers 98–101, 6 and 38 then also
                    // drive the RPN and NRPN tracking below.
                    this.listener.controlChange(this, this.portNumber, (byte) (status & 0xF), dat1, dat2);
                    switch (dat1) {
                        // CC 101 and 100 select an RPN. When both halves are 127 the selection is
                        // null, and state 0 stops data entry from reporting values.
                        case 101:
                            rpnMsb = dat2 & 0x7f;
                            if ((rpnMsb == 127) && (rpnLsb == 127))
                                rpnState = 0;
                            else
                                rpnState = 1;
                            break;
                        case 100:
                            rpnLsb = dat2 & 0x7f;
                            if ((rpnMsb == 127) && (rpnLsb == 127))
                                rpnState = 0;
                            else
                                rpnState = 1;
                            break;
                        // CC 99 and 98 select an NRPN and set state 2 for any value, including
                        // 127/127.
                        case 99:
                            nrpnMsb = dat2 & 0x7f;
                            rpnState = 2;
                            break;
                        case 98:
                            nrpnLsb = dat2 & 0x7f;
                            rpnState = 2;
                            break;
                        case 6:
                            // Coarse data entry: the parameter is msb<<7|lsb, and the reported
                            // value combines the new coarse value with the last fine value for
                            // that parameter, or 0. Example: RPN 0/0 and data 2 with no fine value
                            // stored give parameter 0, value 256.
                            if (rpnState == 1) {
                                int coarseRpn = (rpnMsb & 0x7F) << 7 | (rpnLsb & 0x7F);

                                int coarseValue = dat2 & 0x7f;
                                coarseValues.put(coarseRpn, coarseValue);

                                int fineValue = fineValues.get(coarseRpn, 0);

                                int finalValue = (coarseValue << 7) | fineValue;

                                this.listener.rpnValue(this, this.portNumber, (byte) (status & 0xF), coarseRpn, finalValue);
                            } else if (rpnState == 2) {
                                int coarseRpn = (nrpnMsb & 0x7F) << 7 | (nrpnLsb & 0x7F);

                                int coarseValue = dat2 & 0x7f;
                                nrpnCoarseValues.put(coarseRpn, coarseValue);

                                int fineValue = nrpnFineValues.get(coarseRpn, 0);

                                int finalValue = (coarseValue << 7) | fineValue;

                                this.listener.nrpnValue(this, this.portNumber, (byte) (status & 0xF), coarseRpn, finalValue);
                            }


                            break;
                        case 38:
                            // Fine data entry, combined with the coarse value last stored for the
                            // parameter, or 0. Example: after coarse 2, a fine value of 50 gives
                            // 2<<7|50 = 306.
                            if (rpnState == 1) {
                                int coarseRpn = (rpnMsb & 0x7F) << 7 | (rpnLsb & 0x7F);
                                int coarseValue = coarseValues.get(coarseRpn, 0);

                                int fineValue = dat2 & 0x7f;
                                fineValues.put(coarseRpn, fineValue);

                                int finalValue = (coarseValue << 7) | fineValue;

                                this.listener.rpnValue(this, this.portNumber, (byte) (status & 0xF), coarseRpn, finalValue);


                            } else if (rpnState == 2) {
                                int coarseRpn = (nrpnMsb & 0x7F) << 7 | (nrpnLsb & 0x7F);

                                int coarseValue = nrpnCoarseValues.get(coarseRpn, 0);
                                int fineValue = dat2 & 0x7f;
                                nrpnFineValues.put(coarseRpn, fineValue);

                                int finalValue = (coarseValue << 7) | fineValue;

                                this.listener.nrpnValue(this, this.portNumber, (byte) (status & 0xF), coarseRpn, finalValue);
                            }

                            break;
                    }

                    break;
                case 0xC0:
                    this.listener.programChange(this, this.portNumber, (byte) (status & 0xF), dat1);
                    break;
                case 0xD0:
                    this.listener.channelPressure(this, this.portNumber, (byte) (status & 0xF), dat1);
                    break;
                case 0xE0:

                    // Example: dat1 0 and dat2 64 give 8192.
                    this.listener.pitchBend(this, this.portNumber, (byte) (status & 0xF), ((dat2 << 7) | dat1));
                    break;
                case 0xF0:
                    // Only 0xF8, 0xFA, 0xFB and 0xFC reach systemRealtime; other system messages
                    // are dropped here.
                    switch (channel) {
                        case 0xF8:
                        case 0xFA:
                        case 0xFB:
                        case 0xFC:
                            this.listener.systemRealtime(this, this.portNumber, channel);
                            break;
                    }

                    break;
            }

        }

    }


}
