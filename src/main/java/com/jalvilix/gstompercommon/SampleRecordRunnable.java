/*
 * Save job for a finished recording. It resets the recording UI, registers a
 * SampleRecordingCallback as the engine's progress listener and finishes recording. When
 * createFile is false, it also parses sample info for the folder and name, loads a playable sample
 * with the same listener and attaches it to the editor. Failures go to the handler as code 0. From
 * the finally block, a CountdownTimer of 500 then runs SaveCompletedCallback, which sends code 1.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

import com.jalvilix.audio.sample.SampleInfo;
import com.jalvilix.audio.io.SampleFiles;
import com.jalvilix.audio.naming.NameUtils;
import com.jalvilix.audio.playback.Sample;
import com.jalvilix.audio.playback.SampleLoader;
import com.jalvilix.core.timer.CountdownTimer;

class SampleRecordRunnable implements Runnable {
    final SampleEditor controller;

    final boolean createFile;

    final com.jalvilix.audio.sample.SampleRecord sample;

    final Handler handler;

    SampleRecordRunnable(SampleEditor controller, boolean createFile,
                         com.jalvilix.audio.sample.SampleRecord sampleRecord, Handler handler) {
        this.controller = controller;
        this.createFile = createFile;
        this.sample = sampleRecord;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            final SampleRecordingCallback progressListener = new SampleRecordingCallback(
                    this);
            controller.stopRecordingUi();
            // Registered before finishRecording and reused for loadSample, so the recording panel
            // receives progress from both steps.
            controller.engine.setProgressListener(progressListener);
            controller.engine.finishRecording();
            if (!createFile) {
                // parseInfo gets the joined path plus NameUtils.randomSuffix(8), but the file
                // field is then set to the plain joined path.
                final SampleInfo sampleInfo = SampleFiles
                        .parseInfo(NameUtils.join(
                                sample.folder,
                                sample.name)
                                + NameUtils.randomSuffix(8));
                // the recording is read from the file it was written to
                sampleInfo.file = NameUtils.join(sample.folder, sample.name);
                final Sample newSample = SampleLoader
                        .loadSample(sampleInfo,
                                progressListener);
                controller.attachSample(newSample, sampleInfo,
                        true);
            }
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = e;
            handler.sendMessage(msg);
        } finally {
            new CountdownTimer(500, new SaveCompletedCallback(this));
        }
    }
}
