/*
 * Sends MIDI channel and realtime messages to a device's input ports through a background
 * MidiOutputThread. Each message method builds a status byte and calls enqueueMessage. That method
 * takes a preallocated MidiPacket from one of three pools, fills it and adds it to the matching
 * queue of the send thread, locking each pool and queue on itself. Messages are accepted only
 * after activated becomes true, either at once or through a CountdownTimer, and only until close
 * raises the thread's stopped flag. A HandlerThread delivers the delayed note-offs of
 * noteOnWithOffDelay.
 */
package com.jalvilix.midi.bluetooth;

import android.annotation.TargetApi;
import android.media.midi.MidiInputPort;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.jalvilix.util.collection.PacketPool;
import com.jalvilix.util.collection.PortMap;
import com.jalvilix.core.timer.CountdownTimer;
import com.jalvilix.midi.core.MidiBase;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.M)
public class MidiOutput extends MidiBase {

    public static int activeCount = 0;
    private MidiOutputThread sendThread;

    /**
     * Device input ports, keyed by port number.
     */
    PortMap ports;

    /**
     * Gate checked by enqueueMessage. It stays false until ActivationListener runs when a positive
     * waitDelay is given, and every message sent before then is dropped.
     */
    boolean activated = false;


    HandlerThread noteOffThread;
    Handler noteOffHandler;

    public MidiOutput(MidiInputPort[] outputs, int waitDelay) {
        // Ports are keyed by each port's own getPortNumber, not by array position.
        ports = new PortMap(outputs.length);
        for (int i=0; i<outputs.length; i++){
            MidiInputPort output = outputs[i];
            ports.put(output.getPortNumber(), output);
        }

        startSendThread();

        if (waitDelay > 0){
            // The timer receives waitDelay, 3 and the activation task. The timer object is not
            // kept, so it cannot be cancelled from here.
            new CountdownTimer(waitDelay, 3, new ActivationListener(this));
        }
        else{
            System.out.println("activated immediately");
            activated = true;
        }
    }

    /**
     * Starts the send thread and the note-off thread only while no send thread exists, so repeated
     * calls do nothing.
     */
    void startSendThread(){
        if (sendThread == null){
            MidiOutputThread thread = new MidiOutputThread(this);
            this.sendThread = thread;
            thread.setPriority(Thread.NORM_PRIORITY+3);
            thread.start();
            // 6 is passed to HandlerThread as its process priority.
            startNoteOffThread(6);
        }
    }

    /**
     * Stops the send thread and closes all ports.
     */
    public void close(){

        // The stop flag is set first so that enqueueMessage rejects new messages. The loop then
        // polls every 100 ms, ignoring interrupts, until the send thread has exited.
        sendThread.stopped = true;
        while (sendThread.isAlive()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {}
        }

        stopNoteOffThread();

        // Ports are closed only after the send thread has exited, so it is no longer writing to
        // them. A failure on one port is ignored and the remaining ports still close.
        for (int i=0; i<ports.size(); i++){
            MidiInputPort output = (MidiInputPort) ports.valueAt(i);

            try {
                output.close();
            } catch (IOException ioex) {}
        }
    }

    /**
     * numBytes, from 1 to 3, decides how many of status, data1 and data2 are written. queueType 1
     * selects the short pool and queue, 2 the long pair, and any other value the sysex pair.
     * Values are cast to byte without masking, so only their low 8 bits are kept.
     */
    private void enqueueMessage(int portNumber, int status, int data1, int data2, int numBytes, int queueType) {
        // Both checks run before a packet is taken, so nothing is queued before activation or
        // after close has begun.
        if (activated && !sendThread.stopped){

            PacketPool pool;
            PacketPool queue;
            switch(queueType){
                case 1:
                    pool = sendThread.shortPool;
                    queue = sendThread.shortQueue;
                    break;
                case 2:
                    pool = sendThread.longPool;
                    queue = sendThread.longQueue;
                    break;
                default:
                    pool = sendThread.sysexPool;
                    queue = sendThread.sysexQueue;
                    break;
            }

            MidiPacket packet;

            // messages are dropped while no free packet is available
            synchronized(pool) {
                if (pool.size()>0){
                    packet = (MidiPacket) pool.take();
                }
                else{
                    return;
                }
            }

            // Packets are reused, so bytes past numBytes keep earlier contents and size marks the
            // valid length. Example: programChange writes only data[0] and data[1] and sets size
            // 2.
            byte[] data = packet.data;
            data[0] = (byte)status;
            if (numBytes >= 2) {
                data[1] = (byte)data1;
                if (numBytes >= 3) {
                    data[2] = (byte)data2;
                }
            }
            packet.size = numBytes;
            packet.port = portNumber;

            // The pool lock is already released here, so taking a packet and queuing it are two
            // separate locked steps.
            synchronized(queue) {
                queue.add(packet);
            }

        }
    }

    @Override
    public void noteOff(int portNumber, int channel, int note, int velocity) {
        // Example: channel 17 is masked to 1, which gives status 0x81. Note-offs use queue type 2,
        // the same as note-ons.
        this.enqueueMessage(portNumber, 0x80 | (channel & 0x0f), note, velocity, 3, 2);
    }

    @Override
    public void noteOn(int portNumber, int channel, int note, int velocity) {
        this.enqueueMessage(portNumber, 0x90 | (channel & 0x0f), note, velocity, 3, 2);
    }

    private void startNoteOffThread(int priority) {
        final HandlerThread handlerThread = new HandlerThread("trgNoteOffHandlerThreadMMidiOut", priority);
        handlerThread.start();
        this.noteOffThread = handlerThread;
        this.noteOffHandler = new Handler(handlerThread.getLooper(), new MessageHandlerCallback(this));
    }

    private void stopNoteOffThread() {
        final HandlerThread handlerThread = this.noteOffThread;
        if (handlerThread != null) {
            handlerThread.quit();
            this.noteOffThread = null;
        }
    }

    @Override
    public void noteOnWithOffDelay(int portNumber, int channel, int note, int velocity, long noteLength) {
        this.noteOn(portNumber, channel, note, velocity);
        // obtainMessage(what, arg1, arg2) stores note, port and channel, which
        // MessageHandlerCallback turns into a note-off once noteLength milliseconds have passed.
        this.noteOffHandler.sendMessageDelayed(this.noteOffHandler.obtainMessage(note, portNumber, channel), noteLength);
    }

    @Override
    public void controlChange(int portNumber, int channel, int control, int value) {
        // Control change, program change, pitch bend and channel pressure all pass queue type 3,
        // which the switch routes to the sysex pool and queue.
        this.enqueueMessage(portNumber, 0xB0 | (channel & 0x0f), control, value, 3, 3);
    }

    @Override
    public void programChange(int portNumber, int channel, int programNumber) {
        this.enqueueMessage(portNumber, 0xC0 | (channel & 0x0f), programNumber, 0, 2, 3);
    }

    @Override
    public void pitchBend(int portNumber, int channel, int value) {
        // The 14-bit value is split into its low 7 bits first and its high 7 bits second. Example:
        // 8192 gives data1 0 and data2 64.
        this.enqueueMessage(portNumber, 0xE0 | (channel & 0x0f), value & 0x7f, (value >> 7) & 0x7f, 3, 3);
    }

    @Override
    public void channelPressure(int portNumber, int channel, int value) {
        this.enqueueMessage(portNumber, 0xD0 | (channel & 0x0f), value, 0, 2, 3);
    }

    @Override
    public void systemRealtime(int portNumber, int message) {
        // message is sent as the whole status byte with no data bytes (for example 0xF8) and goes
        // to queue type 1.
        this.enqueueMessage(portNumber, message, 0, 0, 1, 1);
    }

}
