/*
 * Timer task that checks an ongoing recording. It posts one stop action to the editor's main
 * handler for the first check that fails: no recording sample, recorder not ready, more than 15
 * seconds of silence, or too much free space used.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.android.common.util.StorageInfo;
import com.jalvilix.audio.dsp.analysis.input.SilenceMonitor;
import com.jalvilix.core.timer.Task;

class RecordingCheckCallback implements Task {
    final SampleEditor controller;
    RecordingCheckCallback(SampleEditor controller) { this.controller = controller; }

    @Override
    public void execute() {
        final com.jalvilix.audio.sample.SampleRecord sample = controller.engine.getRecordingSample();
        if (sample == null) {
            controller.mainHandler.post(new UnknownErrorRunnable(this));
        } else if (!controller.engine.isRecorderReady()) {
            controller.mainHandler.post(new RecorderResetRunnable(this));
        } else if (SilenceMonitor.getSilentBytes() / sample.bytesPerSecond() > 15) {
            // Integer division gives whole seconds; for example, 1,000,000 silent bytes at 50,000
            // bytes per second gives 20, which exceeds 15.
            controller.mainHandler.post(new LowSpaceRunnable(this));
        } else {
            try {
                // SampleCaptureRunnable stores StorageInfo.getFreeSpace() in this field. Example:
                // a start of 900 and current free space of 590 means 310 used, more than 900 / 3 =
                // 300, so the warning is posted.
                final int startTime = sample.startTime;
                // Stop once more than a third of the value noted at the start has been consumed
                if (startTime - StorageInfo.getFreeSpace() > startTime / 3) {
                    controller.mainHandler.post(new DiskWarningRunnable(this));
                }
            } catch (final Exception e) {
            }
        }
    }
}
