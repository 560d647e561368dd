/*
 * Holds one opened MIDI device with its info, one receiver per device output port, and a
 * MidiOutput that writes to the device's input ports. It reports the device type and whether each
 * side is present. close releases the receivers, then the output, then the device, and nulls every
 * field. Afterwards both has-methods return false, and a second call finds nothing to release.
 */
package com.jalvilix.midi.bluetooth;

import android.annotation.TargetApi;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.os.Build;

import com.jalvilix.midi.core.MidiEndpoint;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.M)
public class MidiConnection implements MidiEndpoint {

    /**
     * Receivers for the device's output ports; null or empty makes hasOutputs false.
     */
    MidiPortReceiver[] outputs;

    /**
     * Sender to the device's input ports; null makes hasInput false.
     */
    MidiOutput input;


    String portName = null;

    MidiDevice device;
    MidiDeviceInfo info;


    public boolean isUsb() {
        // With no info, all three type checks return false.
        return this.info != null ? this.info.getType() == MidiDeviceInfo.TYPE_USB : false;
    }

    public boolean isVirtual() {
        return this.info != null && this.info.getType() == MidiDeviceInfo.TYPE_VIRTUAL;
    }

    public boolean isBluetooth() {
        return this.info != null && this.info.getType() == MidiDeviceInfo.TYPE_BLUETOOTH;
    }

    public void close() {

        if (outputs != null){

            for (int i=0; i<outputs.length; i++){
                outputs[i].close();
                outputs[i] = null;
            }

            outputs = null;
        }


        if (input != null) {
            input.close();
            input = null;
        }

        if (device != null){
            try {
                // An IOException from the device is ignored so that the remaining fields are still
                // cleared.
                device.close();
            } catch (IOException e) { }
            device = null;
        }

        info = null;
        portName = null;
    }

    @Override
    public boolean hasOutputs() {
        return outputs != null && outputs.length > 0;
    }

    @Override
    public boolean hasInput() {
        return input != null;
    }

    @Override
    public String getPortName() {
        return portName;
    }

    /**
     * Getter for input
     */
    public MidiOutput getInput() {
        return this.input;
    }

}
