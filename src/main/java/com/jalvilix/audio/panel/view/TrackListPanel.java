package com.jalvilix.audio.panel.view;

import android.os.Handler;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.panels.BasePanel;

/**
 * The track list header: its mode (track, channel, mixer, song, pad, key), the pattern shown, and
 * whether all tracks show.
 */
public class TrackListPanel extends BasePanel {
	public CustomButton modeButton, pageButton;
	public Handler handler;
	public int mode, pattern;
	public boolean allTracksShown;

	private final Runnable refreshTask = new TrackListPanelTask(this);

	/** Mode 0..5: track, channel, mixer, song, pad, key; the first two show a pattern. */
	public void showTrackMode(int pattern) {
		mode = 0;
		this.pattern = pattern;
		modeButton.post(refreshTask);
	}

	public void showChannelMode(int pattern) {
		mode = 1;
		this.pattern = pattern;
		modeButton.post(refreshTask);
	}

	public void showMixerMode() {
		mode = 2;
		modeButton.post(refreshTask);
	}

	public void showSongMode() {
		mode = 3;
		modeButton.post(refreshTask);
	}

	public void showPadMode() {
		mode = 4;
		modeButton.post(refreshTask);
	}

	public void showKeyMode() {
		mode = 5;
		modeButton.post(refreshTask);
	}

	public void setAllTracksShown(boolean allTracksShown) {
		this.allTracksShown = allTracksShown;
		modeButton.post(refreshTask);
	}
}
