package com.jalvilix.gstompercommon;

import android.widget.ProgressBar;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.core.timer.Task;

/**
 * The load meter's timer tick: shows the audio engine's current load on the bar.
 */
class BarCountdownListener implements Task
{
	final BaseMixerScreen owner;
	final ProgressBar bar;

	BarCountdownListener(BaseMixerScreen owner, ProgressBar bar)
	{
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void execute()
	{
		owner.setLevel(AudioEngine.loadPercent, bar);
	}
}
