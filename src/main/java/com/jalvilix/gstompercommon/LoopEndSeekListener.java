/*
 * Seek bar listener that moves the loop end marker. Each value from a user drag first goes through
 * player.adjustEnd. If the value comes back changed, the corrected value is sent back through the
 * bar's own change listener and shown on the bar. Otherwise the marker, the settings' end and the
 * waveform end marker are updated. When the touch ends with seeking enabled, the bar is brought
 * back to getEndPosition, and a stopped playhead that sits on the old bar value follows it.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.android.common.listener.SeekBarChangeAdapter;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;
import com.jalvilix.audio.view.WaveformMarkers;

class LoopEndSeekListener extends SeekBarChangeAdapter {
    final SampleEditor controller;

    final EditorSettings player;

    final WaveformMarkers waveformMarkers;

    LoopEndSeekListener(SampleEditor controller, EditorSettings player, WaveformMarkers waveformMarkers) {
        super();
        this.controller = controller;
        this.player = player;
        this.waveformMarkers = waveformMarkers;
    }

    @Override
    public void onProgressChanged(HorizontalSeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            final int nextPositionAfter = player.adjustEnd(progress);
            if (nextPositionAfter != progress) {
                // The value was corrected: report and show the corrected one instead
                seekBar.getChangeListener().onProgressChanged(seekBar, nextPositionAfter, fromUser);
                seekBar.setProgress(nextPositionAfter);
            } else {
                // While playing, only the marker field is assigned, and loop and playback
                // refreshes are skipped. When stopped, setMarker runs and both refreshes run after
                // the end moves.
                boolean wasPlaying = player.isPlaying();
                if (wasPlaying) {
                    player.marker = 1;
                } else {
                    player.setMarker(1);
                }
                player.setEnd(progress);
                waveformMarkers.setEndMarker((float) progress);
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
            int markerPos = (int) player.getEndPosition();
            // Example: the bar reads 120 and getEndPosition gives 100. The end is applied again at
            // 100, and if playback is stopped at position 120, it seeks to 100 and finishes the
            // seek.
            if (markerPos != progress) {
                onProgressChanged(seekBar, markerPos, true);
                if (!player.isPlaying() && (player.position() == progress)) {
                    player.seekTo(markerPos);
                    player.finishSeek();
                }
            }
            player.setEndPosition((float) markerPos);
        }
    }
}
