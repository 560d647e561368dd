package com.jalvilix.audio.panel;

import com.jalvilix.core.timer.Task;

class StepDoneCallback implements Task {
    StepDoneCallback(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

    @Override
    public void execute() {
        // Runs the owner's pending update each time execute is called.
        owner.processPendingUpdate();
    }
}
