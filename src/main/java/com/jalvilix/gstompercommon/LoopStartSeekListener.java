/*
 * Seek bar listener that moves the loop start marker. Each value from a user drag first goes
 * through player.adjustStart. If the value comes back changed, the corrected value is sent back
 * through the bar's own change listener and shown on the bar. Otherwise the marker, the settings'
 * start and the waveform start marker are updated. When the touch ends with seeking enabled, the
 * bar is brought back to getStartPosition, and a stopped playhead that sits on the old bar value
 * follows it.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.android.common.listener.SeekBarChangeAdapter;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.audio.view.WaveformMarkers;

class LoopStartSeekListener extends SeekBarChangeAdapter {
    final SampleEditor controller;

    final EditorSettings player;

    final WaveformMarkers waveformMarkers;

    LoopStartSeekListener(SampleEditor controller, EditorSettings player, WaveformMarkers waveformMarkers) {
        this.controller = controller;
        this.player = player;
        this.waveformMarkers = waveformMarkers;
    }

    @Override
    public void onProgressChanged(HorizontalSeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            final int nextPositionAfter = player.adjustStart(progress);
            if (nextPositionAfter != progress) {
                // The value was corrected: report and show the corrected one instead
                seekBar.getChangeListener().onProgressChanged(seekBar, nextPositionAfter, fromUser);
                seekBar.setProgress(nextPositionAfter);
            } else {
                // While playing, only the marker field is assigned, and loop and playback
                // refreshes are skipped. When stopped, setMarker runs and both refreshes run after
                // the start moves.
                boolean wasPlaying = player.isPlaying();
                if (wasPlaying) {
                    player.marker = 0;
                } else {
                    player.setMarker(0);
                }
                player.setStart(progress);
                waveformMarkers.setStartMarker((float) progress);
                if (!wasPlaying) {
                    player.refreshLoop();
                    player.refreshPlayback();
                }
            }
        }
    }

    @Override
    public void onStopTrackingTouch(HorizontalSeekBar seekBar) {
        if (EditorSettings.seekEnabled) {
            final int progress = seekBar.getProgress();
            int markerPos = (int) player.getStartPosition();
            // Example: the bar reads 40 and getStartPosition gives 32. The start is applied again
            // at 32, and if playback is stopped at position 40, it seeks to 32 and finishes the
            // seek.
            if (markerPos != progress) {
                onProgressChanged(seekBar, markerPos, true);
                if (!player.isPlaying() && (player.position() == progress)) {
                    player.seekTo(markerPos);
                    player.finishSeek();
                }
            }
            player.setStartPosition((float) markerPos);
        }
    }
}
