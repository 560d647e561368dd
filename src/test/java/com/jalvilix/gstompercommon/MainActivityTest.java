package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.gstomper.GstomperInit;
import com.jalvilix.gstomper.GstomperMainLandscape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void fxEditShowsTheEffectsPageAndTheMixerButtonTheFirstPage() {
		AudioEngine.activePanel = null;
		AudioEngine.init(RuntimeEnvironment.getApplication(), new MixerPanel());
		AudioEngine.paramSender.onModelLoaded(MixerModel.createDefault(), 0);
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		assertEquals(7, main.pages.length);
		assertTrue(main.pages[0].pageLayout.isShown());
		main.performAction(ActionCodes.PLAY_HELP);
		assertEquals(View.VISIBLE, main.pages[GstomperBaseActivity.EFFECTS_PAGE].pageLayout.getVisibility());
		assertEquals(View.GONE, main.pages[0].pageLayout.getVisibility());
		main.showPage(PageIds.MP_FRAGMENT_ID_MIXER);
		assertEquals(View.VISIBLE, main.pages[0].pageLayout.getVisibility());
		assertEquals(View.GONE, main.pages[GstomperBaseActivity.EFFECTS_PAGE].pageLayout.getVisibility());
	}

	@Test
	public void backOffersToFinish() {
		AudioEngine.init(RuntimeEnvironment.getApplication(), new MixerPanel());
		AudioEngine.paramSender.onModelLoaded(MixerModel.createDefault(), 0);
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
	}

	@Test
	public void withoutTheEngineTheMainActivityHandsOverToTheInit() {
		AudioEngine.instance = null;
		AudioEngine.paramSender = null;
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		assertTrue(main.isFinishing());
		assertEquals(GstomperInit.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theHeaderButtonsOpenTheirPagesAndBackReturnsToTheMainScreen() {
		AudioEngine.init(RuntimeEnvironment.getApplication(), new MixerPanel());
		AudioEngine.paramSender.onModelLoaded(MixerModel.createDefault(), 0);
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		View mainPage = main.pages[0].pageLayout;
		mainPage.findViewById(ViewIds.mixerButton).performClick();
		assertTrue(main.pages[PageIds.MP_FRAGMENT_ID_SECTION].pageLayout.isShown());
		main.pages[PageIds.MP_FRAGMENT_ID_SECTION].pageLayout.findViewById(ViewIds.mixerButton).performClick();
		assertTrue(mainPage.isShown());
		int[][] buttonsAndPages = { { ViewIds.fxEditButton, GstomperBaseActivity.EFFECTS_PAGE }, { ViewIds.timmsrButton, 3 },
				{ ViewIds.patternSetButton, ScreenIds.detailScreen } };
		for (int[] buttonAndPage : buttonsAndPages) {
			mainPage.findViewById(buttonAndPage[0]).performClick();
			assertTrue(main.pages[buttonAndPage[1]].pageLayout.isShown());
			main.onBackPressed();
			assertTrue(mainPage.isShown());
		}
		mainPage.findViewById(ViewIds.exitButton).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
