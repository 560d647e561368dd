/*
 * Timer task that, when executed, sets its MidiOutput's activated flag so that enqueueMessage
 * starts accepting messages.
 */
package com.jalvilix.midi.bluetooth;

import com.jalvilix.core.timer.Task;

class ActivationListener implements Task {

        final MidiOutput owner;

        ActivationListener(MidiOutput output){

            this.owner = output;
        }

        @Override
        public void execute() {
            owner.activated = true;
        }
    }
