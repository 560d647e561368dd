/*
 * Play/stop button handler whose action depends on the transport's playing, recording and looping
 * flags. When playing a loop without recording, it either asks for confirmation or plays the
 * pending sample at once; on the confirmation's positive button, PlayStopConfirmListener plays it.
 * When playing and recording, it stops recording with code 0. When all three flags are clear, it
 * calls the editor's onIdle. Afterwards, unless turned off by preference, the play/stop/rec hint
 * may be shown.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.android.common.util.DrawableSource;
import com.jalvilix.audio.naming.NameUtils;

class PlayStopClickListener2 implements View.OnClickListener {
    final SampleEditor controller;

    final com.jalvilix.audio.panels.Panner transport;

    final EditorSettings player;

    final com.jalvilix.audio.sample.SampleRecord sample;

    PlayStopClickListener2(SampleEditor controller, com.jalvilix.audio.panels.Panner transport,
                           EditorSettings player, com.jalvilix.audio.sample.SampleRecord sample) {
        super();
        this.controller = controller;
        this.transport = transport;
        this.player = player;
        this.sample = sample;
    }

    @Override
    public void onClick(View v) {
        // Read before any action, so the hint check below sees the state the click started from,
        // not the state the action leaves.
        final boolean prevPlaying = transport.playing;
        // Example: playing while neither looping nor recording enters this branch but matches
        // neither inner case, so only the hint check runs. Recording without playing likewise does
        // nothing here.
        if (transport.playing || transport.recording || transport.looping) {
            if (transport.playing && !transport.recording && transport.looping) {
                if (player.needsConfirm()) {
                    Resources resources = controller.getResources();
                    // The same generated name goes into the title format and the message format.
                    // The title then gets "?" and, on a new line, the title suffix.
                    String sampleName = NameUtils.randomName(5);
                    new AlertBuilder(
                            controller.app)
                            .setTitleIcon(
                                    resources.getString(StringRes.confirmTitleFormat,
                                            sampleName, "") + "?\n"
                                            + resources
                                            .getString(StringRes.confirmTitleSuffix),
                                    DrawableSource
                                            .fromResource(DrawableRes.alertIcon))
                            .setMessage(resources
                                    .getString(StringRes.confirmMessageFormat,
                                            sampleName))
                            .setPositiveButton(
                                    resources
                                            .getString(StringRes.positiveButton),
                                    new PlayStopConfirmListener(
                                            this))
                            .setNegativeButton(
                                    resources
                                            .getString(StringRes.negativeButton),
                                    DialogUtils.dismissListener)
                            .show();
                    // The early return skips the hint check. The pending sample plays only if the
                    // dialog's positive button is pressed, and the negative button just dismisses.
                    return;
                } else {
                    controller.playSample(controller.pendingSample);
                }
            } else if (transport.recording && transport.playing) {
                controller.stopRecording(0);
            }
        } else {
            controller.onIdle();
        }
        // Play/stop/rec hint, shown until the user turns it off
        if (PreferenceManager.getDefaultSharedPreferences(
                controller.app).getBoolean(
                "showSePlayStopRecConfirm", true)) {
            // The hint follows only clicks made while not playing. The same preference key is
            // handed to DialogUtils.showConfirm.
            if (!prevPlaying) {
                // The hint dialog needs both the preference and SampleEditor.shouldConfirm to
                // allow it.
                if (SampleEditor.shouldConfirm()) {
                    Resources resources = controller.getResources();
                    DialogUtils
                            .showConfirm(
                                    controller.app,
                                    resources
                                            .getString(StringRes.playStopRecHintTitle),
                                    resources
                                            .getString(StringRes.playStopRecHintMessage),
                                    "showSePlayStopRecConfirm");
                }
            }
        }
    }
}
