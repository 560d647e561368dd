package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.gstomper.GstomperMainLandscape;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AutomationPanelTest {

	@Test
	public void anEffectChosenInThePickerGoesIntoTheStripsSlot() {
		AudioEngine.activePanel = null;
		MixerPanel mixer = new MixerPanel();
		// a loaded set with its three send effect channels, all empty
		mixer.model = new MixerModel(new StepSequencerPart[0], new GridPatch[0]);
		mixer.model.channels = new EffectChannel[3];
		for (int i = 0; i < 3; i++)
			mixer.model.channels[i] = new EffectChannel(1, 5, 0, new EffectSlot(0, i, null));
		AudioEngine.init(RuntimeEnvironment.getApplication(), mixer);
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		AutomationPanel fx = (AutomationPanel) main.pages[GstomperBaseActivity.EFFECTS_PAGE];
		fx.scheduleRefresh(0);
		ShadowLooper.idleMainLooper();
		TabHost tabs = (TabHost) ShadowDialog.getLatestDialog().findViewById(android.R.id.tabhost);
		tabs.setCurrentTabByTag(main.getString(Strings.distortion));
		ShadowDialog.getLatestDialog().findViewById(Ids.distortion).performClick();
		ShadowLooper.idleMainLooper();
		EffectSlot slot = mixer.mixerModel().channels[0].mixer;
		assertEquals(slot.findPreset("Distortion"), slot.getPresetIndex());
		assertEquals("Distortion", fx.channelStrips[0].selectButton.getText().toString());
	}

	@Test
	public void aPadLightsEachTimeItsTrackPlays() {
		AudioEngine.activePanel = null;
		MixerPanel mixer = new MixerPanel();
		AudioEngine.init(RuntimeEnvironment.getApplication(), mixer);
		mixer.onModelLoaded(MixerModel.createDefault(), 0);
		mixer.model.parts[0].grid[0][0].armed = true;
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		main.showPage(GstomperBaseActivity.EFFECTS_PAGE);
		View pad = main.pages[GstomperBaseActivity.EFFECTS_PAGE].pageLayout.findViewById(ViewIds.padButton1);
		// the clock is driven here, not by the timer thread
		ParamSender.modeFlags &= ~16;
		try {
			mixer.triggerStart(false);
			for (int bar = 0; bar < 2; bar++) {
				for (int step = 0; step < 16; step++) {
					mixer.advance(100);
					ShadowLooper.idleMainLooper();
					assertEquals(step == 0, pad.isPressed());
					for (int tick = 1; tick < 6; tick++)
						mixer.advance(100);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
				}
			}
		} finally {
			ParamSender.modeFlags |= 16;
			mixer.triggerStop(false);
		}
	}
}
