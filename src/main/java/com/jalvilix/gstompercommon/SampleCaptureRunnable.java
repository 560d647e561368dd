/*
 * Capture job that stores the current free storage in the sample's startTime, makes the sample the
 * engine's recording sample, finishes recording and plays the editor's pending sample. Any
 * exception is sent to the handler as message code 0 with the exception in obj. From the finally
 * block, a CountdownTimer of 50 is then started with CaptureFinishedCallback, which sends code 1,
 * whether or not an error occurred.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

import com.jalvilix.android.common.util.StorageInfo;
import com.jalvilix.core.timer.CountdownTimer;

class SampleCaptureRunnable implements Runnable {
    final SampleEditor controller;

    final com.jalvilix.audio.sample.SampleRecord sample;

    final Handler handler;

    SampleCaptureRunnable(SampleEditor controller,
                          com.jalvilix.audio.sample.SampleRecord sampleRecord, Handler handler) {
        this.controller = controller;
        this.sample = sampleRecord;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            sample.startTime = StorageInfo.getFreeSpace();
            controller.engine.setRecordingSample(sample);
            controller.engine.finishRecording();
            controller.playSample(controller.pendingSample);
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = e;
            handler.sendMessage(msg);
        } finally {
            new CountdownTimer(50, new CaptureFinishedCallback(this));
        }
    }
}
