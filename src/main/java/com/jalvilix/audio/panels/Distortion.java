package com.jalvilix.audio.panels;

import android.view.View;

import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicTextView;

/**
 * The keyboard/pattern overview panel: header, meter and mute views, the play bar, and what it
 * shows.
 */
public class Distortion extends BasePanel {
	public View headerView, meterView;
	public CustomToggleButton muteButton;
	public int highlight, playBar, mode, midiChannel, value;
	public DynamicTextView channelText;
	public boolean flat, playing, playPosLinked, running;

	private final Runnable refreshTask = new DistortionTask(this);

	public void setHighlight(int highlight, boolean flat, boolean playing) {
		this.highlight = highlight; this.flat = flat; this.playing = playing;
		headerView.post(refreshTask);
	}

	public void setPlayBar(int playBar) {
		this.playBar = playBar;
		headerView.post(refreshTask);
	}

	public void setPlayPosLinked(boolean playPosLinked) {
		this.playPosLinked = playPosLinked;
		headerView.post(refreshTask);
	}

	public void setRunning(boolean running) {
		this.running = running;
		headerView.post(refreshTask);
	}

	/** Mode 0..3: empty, idle, overview, pattern. */
	public void showEmpty() {
		mode = 0;
		headerView.post(refreshTask);
	}

	public void showIdle() {
		mode = 1;
		headerView.post(refreshTask);
	}

	public void showOverview() {
		mode = 2;
		headerView.post(refreshTask);
	}

	public void showPattern() {
		mode = 3;
		headerView.post(refreshTask);
	}

	/** Modes 4 and 5: a value, or an alternate value, shown in place of the MIDI channel. */
	public void showValue(int value) {
		this.value = value;
		mode = 4;
		headerView.post(refreshTask);
	}

	public void showAltValue(int value) {
		this.value = value;
		mode = 5;
		headerView.post(refreshTask);
	}

	/** The MIDI channel (0..15), shown from 1. */
	public void setMidiChannel(int midiChannel) {
		this.midiChannel = midiChannel;
		headerView.post(refreshTask);
	}
}
