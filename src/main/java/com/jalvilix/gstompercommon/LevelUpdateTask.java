/*
 * Timer task that reads the audio engine's static level on each run and passes it, with the bound
 * progress bar, to the panel's setLevel.
 */
package com.jalvilix.gstompercommon;

import android.widget.ProgressBar;

import com.jalvilix.core.timer.Task;
import com.jalvilix.audio.engine.AudioEngine;

class LevelUpdateTask implements Task {
	final PanelHost panel;
	final ProgressBar bar;
	LevelUpdateTask(PanelHost panel, ProgressBar bar) {
		this.panel = panel;
		this.bar = bar;
	}
	@Override
	public void execute() {
		int level = AudioEngine.level;
		panel.setLevel(level, bar);
	}
}
