/*
 * Long-click handler that flips looping. The new state is the inverse of player.isLooping, applied
 * to both the settings and the transport, then shown as "Loop: ON" or "Loop: OFF" on the
 * transport's status display.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panels.Panner;

class LoopToggleLongClickListener implements View.OnLongClickListener {
    final SampleEditor controller;

    final EditorSettings player;

    final Panner transport;

    LoopToggleLongClickListener(SampleEditor controller,
                                EditorSettings player, Panner transport) {
        this.controller = controller;
        this.player = player;
        this.transport = transport;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean enabled = !player.isLooping();
        player.setLooping(enabled);
        transport.setLooping(enabled);
        transport.statusDisplay.show("Loop: "
                + (((enabled) ? "ON" : "OFF")));
        // Returning true marks the long click as consumed.
        return true;
    }
}
