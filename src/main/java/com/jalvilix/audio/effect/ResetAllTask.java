/*
 * Empties the owner's note and control queues, releases and resets the keyboard, then resets each
 * channel in the owner's channel list.
 */
package com.jalvilix.audio.effect;

import com.jalvilix.core.timer.Task;
import java.util.Iterator;

class ResetAllTask implements Task {

    final ParamSender owner;

    ResetAllTask(ParamSender paramSender) {
        owner = paramSender;
    }

    @Override
    public void execute() {
        owner.noteQueue.clear();
        owner.controlQueue.clear();
        owner.keyboard.releaseKeys();
        owner.keyboard.resetState();
        Channel channel;
        // reset runs in the loop's update clause, right after next fetches each channel.
        for (Iterator iterator = owner.channels.iterator(); iterator.hasNext(); channel.reset()) {
            channel = (Channel) iterator.next();
        }

    }
}
