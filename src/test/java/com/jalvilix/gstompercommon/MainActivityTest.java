/*
 * Exercises the landscape main activity with an engine prepared by defaultEngine, as the init
 * would leave it. It covers page switching by action, header buttons and back, the exit dialog,
 * the timed finish in the background, and the handover to the init when no engine exists.
 * assertStopped is the shared check after leaving: the two services stopped in order and the
 * engine released.
 */
package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.gstomper.GstomperInit;
import com.jalvilix.gstomper.GstomperMainLandscape;
import com.jalvilix.gstomper.UpdateService;
import com.jalvilix.gstomper.WibrService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainActivityTestBase {

	@Test
	public void fxEditShowsTheEffectsPageAndTheMixerButtonTheFirstPage() {
		defaultEngine();
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		// Index 0 is the main page, shown first; EFFECTS_PAGE is another index into the same
		// array.
		assertEquals(7, main.pages.length);
		assertTrue(main.pages[0].pageLayout.isShown());
		main.performAction(ActionCodes.PLAY_HELP);
		assertEquals(View.VISIBLE, main.pages[GstomperBaseActivity.EFFECTS_PAGE].pageLayout.getVisibility());
		assertEquals(View.GONE, main.pages[0].pageLayout.getVisibility());
		// Showing the mixer id brings page 0 back and hides the effects page again.
		main.showPage(PageIds.MP_FRAGMENT_ID_MIXER);
		assertEquals(View.VISIBLE, main.pages[0].pageLayout.getVisibility());
		assertEquals(View.GONE, main.pages[GstomperBaseActivity.EFFECTS_PAGE].pageLayout.getVisibility());
	}

	@Test
	public void backOffersToFinish() {
		defaultEngine();
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		main.onBackPressed();
		// The negative button confirms leaving; idling runs the queued finish before the checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
		assertStopped(main);
	}

	/** Leaving stopped the services the init started and released the engine. */
	static void assertStopped(GstomperBaseActivity main) {
		ShadowApplication app = shadowOf(main.getApplication());
		// getNextStoppedService consumes stops in order, so UpdateService must be stopped before
		// WibrService.
		assertEquals(UpdateService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		assertEquals(WibrService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		assertFalse(AudioEngine.isInitialized());
	}

	/** Home: back within the configured time the activity stays; left there that long, it finishes. */
	@Test
	public void theActivityFinishesAfterTheConfiguredTimeInTheBackground() throws Exception {
		defaultEngine();
		ActivityController<GstomperMainLandscape> controller = Robolectric.buildActivity(GstomperMainLandscape.class).setup();
		GstomperBaseActivity main = controller.get();
		// Shortened to 200 ms for the test; the finally block restores 5 * 60 * 1000 = 300000 ms
		// for other tests.
		GstomperBaseActivity.backgroundFinishDelay = 200;
		try {
			controller.pause().stop();
			// Coming back before the delay runs out cancels the pending finish, so no request is
			// left.
			controller.restart().resume();
			assertNull(main.finishRequest);
			controller.pause().stop();
			// At most 150 rounds of 100 ms, about 15 seconds, idling the main looper each round
			// and stopping as soon as the activity is finishing.
			for (int i = 0; i < 150 && !main.isFinishing(); i++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper();
			}
		} finally {
			GstomperBaseActivity.backgroundFinishDelay = 5 * 60 * 1000;
		}
		assertTrue(main.isFinishing());
		assertStopped(main);
	}

	@Test
	public void withoutTheEngineTheMainActivityHandsOverToTheInit() {
		// Clearing the static engine imitates a process in which the init never ran.
		AudioEngine.instance = null;
		AudioEngine.paramSender = null;
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		assertTrue(main.isFinishing());
		assertEquals(GstomperInit.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theHeaderButtonsOpenTheirPagesAndBackReturnsToTheMainScreen() {
		defaultEngine();
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		View mainPage = main.pages[0].pageLayout;
		// The mixer button opens the section page, and the same button on that page returns to the
		// main page.
		mainPage.findViewById(ViewIds.mixerButton).performClick();
		assertTrue(main.pages[PageIds.MP_FRAGMENT_ID_SECTION].pageLayout.isShown());
		main.pages[PageIds.MP_FRAGMENT_ID_SECTION].pageLayout.findViewById(ViewIds.mixerButton).performClick();
		assertTrue(mainPage.isShown());
		// Each pair is a header button id and the page index it should show; back from each page
		// must return to the main page.
		int[][] buttonsAndPages = { { ViewIds.fxEditButton, GstomperBaseActivity.EFFECTS_PAGE }, { ViewIds.timmsrButton, 3 },
				{ ViewIds.patternSetButton, ScreenIds.detailScreen } };
		for (int[] buttonAndPage : buttonsAndPages) {
			mainPage.findViewById(buttonAndPage[0]).performClick();
			assertTrue(main.pages[buttonAndPage[1]].pageLayout.isShown());
			main.onBackPressed();
			assertTrue(mainPage.isShown());
		}
		mainPage.findViewById(ViewIds.exitButton).performClick();
		// The exit button asks before leaving, as back does.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
