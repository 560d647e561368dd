package com.jalvilix.gstompercommon;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** What the tests of the main activity share: the engine on the empty default set, gone after each test. */
public abstract class MainActivityTestBase {
	/** The engine goes as at exit, its panel's refresh threads with it, so none outlives the test. */
	@After
	public void releaseEngine() {
		AudioEngine.release();
	}

	/** A new engine on the empty default set, as the init activity leaves it for the main activity. */
	static MixerPanel defaultEngine() {
		AudioEngine.activePanel = null;
		ParamSender.bpm = 120f; // a new process's tempo: another test's tempo stays in the static
		MixerPanel panel = new MixerPanel();
		AudioEngine.init(RuntimeEnvironment.getApplication(), panel);
		panel.onModelLoaded(BaseInitActivity.createDefaultSet(), 0);
		return panel;
	}
}
