/*
 * Drains three packet queues in a fixed priority order (short, then long, then sysex). Each
 * packet's bytes go to the MidiInputPort that the service's ports map holds for packet.port, and
 * complete packets go back to the pool that matches their queue. Each queue is locked on the queue
 * object itself, so code that fills a queue must lock the same object. The loop runs until stopped
 * is set or a send throws IOException, and MidiOutput.activeCount counts the threads inside it.
 */
package com.jalvilix.midi.bluetooth;

import android.annotation.SuppressLint;
import android.media.midi.MidiInputPort;

import com.jalvilix.util.collection.PacketPool;
import com.jalvilix.util.collection.PortMap;
import com.jalvilix.midi.core.MidiBase;

import java.io.IOException;

final class MidiOutputThread extends Thread {
    final MidiOutput service;
    final PacketPool shortPool = new PacketPool(64);
    final PacketPool shortQueue = new PacketPool(64);
    /**
     * All 2276 packets are created up front with 3-byte buffers; 3400/2 is 1700, which matches the
     * long loop count below.
     */
    final PacketPool longPool = new PacketPool(3400/2);
    final PacketPool longQueue = new PacketPool(3400/2);
    final PacketPool sysexPool = new PacketPool(512);
    final PacketPool sysexQueue = new PacketPool(512);

    boolean stopped = false;

    MidiOutputThread(MidiOutput service) {
        super();
        this.service = service;

        for (int i = 0; i < 64; i++) {
            shortPool.add(new MidiPacket(new byte[3], true));
        }

        for (int i = 0; i < 1700; i++) {
            longPool.add(new MidiPacket(new byte[3], true));
        }

        for (int i = 0; i < 512; i++) {
            sysexPool.add(new MidiPacket(new byte[3], true));
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void run() {
        // Priority is raised only when MidiBase.enabled is set; a failure is printed and sending
        // goes on at the default priority.
        if (MidiBase.enabled) {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            } catch (Exception e) {
                System.out.println("Set MMIDI OUT thread priority failed: "+ e.getMessage());
            }
        }

        MidiOutput.activeCount++;

        PortMap ports = service.ports;
        PacketPool shortPool = this.shortPool;
        PacketPool shortQueue = this.shortQueue;
        PacketPool longPool = this.longPool;
        PacketPool longQueue = this.longQueue;
        PacketPool sysexPool = this.sysexPool;
        PacketPool sysexQueue = this.sysexQueue;

        try {
            // Set together with packet under the same queue lock, so it names the pool the packet
            // goes back to.
            PacketPool pool = null;

            while (!stopped) {
                MidiPacket packet = null;

                synchronized (shortQueue) {
                    if (shortQueue.size() > 0) {
                        packet = (MidiPacket) shortQueue.take();
                        pool = shortPool;
                    }
                }

                // Long packets are taken only when the short queue is empty, and sysex packets
                // only when both are, one packet per turn. Example: with one short and one long
                // packet queued, the short one is sent first and the long one on the next turn.
                if (packet == null) {
                    synchronized (longQueue) {
                        if (longQueue.size() > 0) {
                            packet = (MidiPacket) longQueue.take();
                            pool = longPool;
                        }
                    }
                }

                if (packet == null) {
                    synchronized (sysexQueue) {
                        if (sysexQueue.size() > 0) {
                            packet = (MidiPacket) sysexQueue.take();
                            pool = sysexPool;
                        }
                    }
                }

                if (packet != null) {
                    MidiInputPort port = (MidiInputPort) ports.get(packet.port);

                    // A packet whose port is missing from the map is dropped unsent but is still
                    // recycled.
                    if (port != null) {
                        port.send(packet.data, 0, packet.size);
                    }

                    // Packets whose complete flag is false are never returned to a pool.
                    if (packet.complete) {
                        synchronized (pool) {
                            pool.add(packet);
                        }
                    }
                }
            }

            MidiOutput.activeCount--;
        } catch (IOException e) {
            stopped = true;
            MidiOutput.activeCount--;
            System.out.println("MIDI OUT send failed: " + e.getMessage());
        }
    }
}
