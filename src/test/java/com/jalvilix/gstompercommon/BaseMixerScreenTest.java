package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.panels.KnobControl;
import com.jalvilix.gstomper.GstomperMainLandscape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseMixerScreenTest {

	@Test
	public void aStepButtonPressTogglesTheStepAndItsImage() {
		AudioEngine.activePanel = null;
		MixerPanel panel = new MixerPanel();
		AudioEngine.init(RuntimeEnvironment.getApplication(), panel);
		AudioEngine.paramSender.onModelLoaded(MixerModel.createDefault(), 0);
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		KnobControl step = main.pages[0].controller.channelPanels[0];
		Drawable off = step.button.getBackground();
		step.button.performClick();
		ShadowLooper.idleMainLooper();
		assertNotSame(off, step.button.getBackground());
		assertTrue(panel.currentPart().grid[panel.patternIndex][0].armed);
		step.button.performClick();
		ShadowLooper.idleMainLooper();
		assertSame(off, step.button.getBackground());
		assertFalse(panel.currentPart().grid[panel.patternIndex][0].armed);
	}

	@Test
	public void holdingTheBarsFirstToggleSwitchesTriggerAccentChainingOnAndOff() {
		AudioEngine.activePanel = null;
		MixerPanel panel = new MixerPanel();
		AudioEngine.init(RuntimeEnvironment.getApplication(), panel);
		AudioEngine.paramSender.onModelLoaded(MixerModel.createDefault(), 0);
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		View toggle = main.pages[0].pageLayout.findViewById(ViewIds.playToggle);
		toggle.performLongClick();
		assertTrue(panel.flagEnabled);
		toggle.performLongClick();
		assertFalse(panel.flagEnabled);
	}
}
