package com.jalvilix.audio.panel;

import com.jalvilix.base.util.Task;

class StepDoneCallback implements Task {
    StepDoneCallback(MixerPanel parent) {
        owner=parent;
    }

    final MixerPanel owner;

    @Override
    public void onStepDone() {
        // Runs the owner's pending update each time onStepDone is called.
        owner.processPendingUpdate();
    }
}
