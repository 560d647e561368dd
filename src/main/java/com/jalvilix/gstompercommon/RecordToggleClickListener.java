/*
 * Record button handler. If playing without recording, it either asks for confirmation or plays
 * the pending sample directly; on the confirmation's positive button, RecordConfirmListener plays
 * it. Otherwise, in record mode it starts recording unless already recording, and outside record
 * mode it calls transport.play. Afterwards the play/stop/rec hint may be shown for clicks that
 * began with neither recording nor looping active.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.audio.naming.NameUtils;

class RecordToggleClickListener implements View.OnClickListener {
    final SampleEditor controller;

    final com.jalvilix.audio.panels.Panner transport;

    final EditorSettings player;

    final com.jalvilix.audio.sample.SampleRecord sample;

    RecordToggleClickListener(SampleEditor controller, com.jalvilix.audio.panels.Panner transport,
                              EditorSettings player, com.jalvilix.audio.sample.SampleRecord sample) {
        super();
        this.controller = controller;
        this.transport = transport;
        this.player = player;
        this.sample = sample;
    }

    @Override
    public void onClick(View v) {
        final boolean prevRecording = transport.recording;
        final boolean prevLooping = transport.looping;
        if (transport.playing && !transport.recording) {
            if (player.needsConfirm()) {
                Resources resources = controller.getResources();
                String sampleName = NameUtils.randomName(5);
                new com.jalvilix.android.common.dialog.AlertBuilder(controller.app).setTitleIcon(resources.getString(StringRes.confirmTitleFormat, sampleName, "") + "?\n" + resources.getString(StringRes.confirmTitleSuffix), DrawableSource.fromResource(DrawableRes.alertIcon)).setMessage(resources.getString(StringRes.confirmMessageFormat, sampleName)).setPositiveButton(resources.getString(StringRes.positiveButton), new RecordConfirmListener(this)).setNegativeButton(resources.getString(StringRes.negativeButton), DialogUtils.dismissListener).show();
                // The early return skips the hint check while the confirmation dialog decides
                // whether anything plays.
                return;
            } else {
                controller.playSample(controller.pendingSample);
            }
        } else if (!transport.playing || transport.recording) {
            // This branch is reached exactly when the first condition fails (not playing, or
            // recording), so each click takes one of the two branches.
            if (player.isRecordMode()) {
                // Example: in record mode while already recording, the click starts nothing.
                // Outside record mode, transport.play is called even during a recording.
                if (!transport.recording) {
                    transport.record();
                }
            } else {
                transport.play();
            }
        }
        // Play/stop/rec hint, shown until the user turns it off
        if (PreferenceManager.getDefaultSharedPreferences(controller.app).getBoolean("showSePlayStopRecConfirm", true)) {
            if (!prevRecording && !prevLooping) {
                if (SampleEditor.shouldConfirm()) {
                    Resources resources = controller.getResources();
                    com.jalvilix.android.common.util.DialogUtils.showConfirm(controller.app, resources.getString(StringRes.playStopRecHintTitle), resources.getString(StringRes.playStopRecHintMessage), "showSePlayStopRecConfirm");
                }
            }
        }
    }
}
