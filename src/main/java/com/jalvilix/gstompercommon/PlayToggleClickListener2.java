/*
 * Play toggle handler. While playing, it stops recording with code 0. When stopped but looping, it
 * just calls transport.play. Otherwise it prepares the settings and then plays. Afterwards it may
 * show the play/stop/rec hint, gated by the preference and by SampleEditor.shouldConfirm.
 */
package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.audio.panels.Panner;

class PlayToggleClickListener2 implements View.OnClickListener {
    final SampleEditor controller;

    final Panner transport;

    final EditorSettings player;

    PlayToggleClickListener2(SampleEditor controller, Panner transport, EditorSettings player) {
        super();
        this.controller = controller;
        this.transport = transport;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        final boolean prevRecording = transport.recording;
        final boolean prevLooping = transport.looping;
        if (transport.playing) {
            controller.stopRecording(0);
        } else if (!transport.playing && transport.looping) {
            transport.play();
        } else {
            // prepare runs only on a start without looping, not when playing resumes from the
            // looping state.
            player.prepare();
            transport.play();
        }
        // Play/stop/rec hint, shown until the user turns it off
        if (PreferenceManager.getDefaultSharedPreferences(controller.app).getBoolean("showSePlayStopRecConfirm", true)) {
            // Both flags were captured before the action, so the hint appears only for clicks that
            // began with neither recording nor looping active.
            if (!prevRecording && !prevLooping) {
                if (SampleEditor.shouldConfirm()) {
                    Resources resources = controller.getResources();
                    DialogUtils.showConfirm(controller.app, resources.getString(StringRes.playStopRecHintTitle), resources.getString(StringRes.playStopRecHintMessage), "showSePlayStopRecConfirm");
                }
            }
        }
    }
}
