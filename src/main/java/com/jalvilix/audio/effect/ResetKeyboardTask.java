/*
 * Calls releaseKeys and then resetState on the owner's keyboard, leaving the owner's queues
 * untouched.
 */
package com.jalvilix.audio.effect;

import com.jalvilix.core.timer.Task;

class ResetKeyboardTask implements Task {

    final ParamSender owner;

    ResetKeyboardTask(ParamSender paramSender) {
        owner = paramSender;
    }

    @Override
    public void execute() {
        owner.keyboard.releaseKeys();
        owner.keyboard.resetState();
    }
}
