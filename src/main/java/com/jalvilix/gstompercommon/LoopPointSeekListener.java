/*
 * Seek bar listener for the loop point marker. Each value from a user drag is checked with
 * player.adjustPoint, and a corrected value is sent back through the bar's own listener and shown.
 * Otherwise the listener selects marker 2, seeks playback to the value, moves the waveform point
 * marker and refreshes playback. Touch start sets player.dragging to false. Touch end stores the
 * bar value with setPoint and sets dragging to true.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.android.common.listener.SeekBarChangeAdapter;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.audio.view.WaveformMarkers;

class LoopPointSeekListener extends SeekBarChangeAdapter {
    final SampleEditor controller;

    final EditorSettings player;

    final WaveformMarkers waveformMarkers;

    LoopPointSeekListener(SampleEditor controller, EditorSettings player, WaveformMarkers waveformMarkers) {
        super();
        this.controller = controller;
        this.player = player;
        this.waveformMarkers = waveformMarkers;
    }

    @Override
    public void onProgressChanged(HorizontalSeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            final int nextPositionAfter = player.adjustPoint(progress);
            if (nextPositionAfter != progress) {
                // The value was corrected: report and show the corrected one instead
                seekBar.getChangeListener().onProgressChanged(seekBar, nextPositionAfter, fromUser);
                seekBar.setProgress(nextPositionAfter);
            } else {
                player.setMarker(2);
                // Unlike the start and end listeners, this one seeks on every accepted drag value,
                // whether playing or not.
                player.seekTo(progress);
                waveformMarkers.setPointMarker((float) progress);
                player.refreshPlayback();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(HorizontalSeekBar seekBar) {
        player.dragging = false;
    }

    @Override
    public void onStopTrackingTouch(HorizontalSeekBar seekBar) {
        player.setPoint(seekBar.getProgress());
        player.dragging = true;
    }
}
