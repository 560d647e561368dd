/*
 * Exercises the effects page of the landscape main activity on a default engine from
 * MainActivityTestBase: picking a strip's effect through its dialog, bypassing a strip, recording
 * slider moves of an armed parameter and playing them back, listing an empty strip, and lighting a
 * pad as its track plays. Tests that run the transport clear bit 16 of ParamSender.modeFlags so
 * the test moves the clock with advance calls, and restore the bit and stop the transport in
 * finally so later tests start from the default. The main looper is idled after each click so
 * posted UI work is done before anything is asserted.
 */
package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.gstomper.GstomperMainLandscape;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AutomationPanelTest extends MainActivityTestBase {

	/**
	 * Set by fxPage so a test can reach the model behind the page it just built.
	 */
	static MixerPanel mixer;

	/**
	 * Builds a fresh engine, starts the activity and clicks the FX edit button; returns the
	 * effects page's layout.
	 */
	static View fxPage() {
		mixer = defaultEngine();
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		main.findViewById(ViewIds.fxEditButton).performClick();
		ShadowLooper.idleMainLooper();
		return main.pages[GstomperBaseActivity.EFFECTS_PAGE].pageLayout;
	}

	/**
	 * The tab is chosen by its tag, which is the tab's title string, before the effect's view is
	 * clicked in the same dialog.
	 */
	static void pick(View strip, String tab, int effect) {
		strip.findViewById(ViewIds.stripSelectButton).performClick();
		ShadowLooper.idleMainLooper();
		TabHost tabs = (TabHost) ShadowDialog.getLatestDialog().findViewById(android.R.id.tabhost);
		tabs.setCurrentTabByTag(tab);
		ShadowDialog.getLatestDialog().findViewById(effect).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theSelectButtonsPickAStripsEffect() {
		View page = fxPage();
		// Reverb is found on the delay tab and Phaser on the modulation tab; strip 1 maps to
		// channels[0] and strip 2 to channels[1].
		pick(page.findViewById(ViewIds.fxStrip1), page.getContext().getString(Strings.delay), Ids.reverb);
		pick(page.findViewById(ViewIds.fxStrip2), page.getContext().getString(Strings.modulation), Ids.phaser);
		assertEquals("Reverb", mixer.mixerModel().channels[0].mixer.getSettings().name);
		assertEquals("Phaser", mixer.mixerModel().channels[1].mixer.getSettings().name);
		TextView button = (TextView) page.findViewById(ViewIds.fxStrip2).findViewById(ViewIds.stripSelectButton);
		assertEquals("Phaser", button.getText().toString());
	}

	@Test
	public void switchingAStripOffBypassesItsEffect() {
		View strip = fxPage().findViewById(ViewIds.fxStrip2);
		EffectSlot slot = mixer.mixerModel().channels[1].mixer;
		strip.findViewById(ViewIds.stripEnableButton).performClick();
		ShadowLooper.idleMainLooper();
		// One click bypasses the slot and leaves its parameter 2 at 1; a second click clears the
		// bypass.
		assertTrue(slot.bypassed);
		assertEquals(1, slot.getParamValue(2));
		strip.findViewById(ViewIds.stripEnableButton).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(slot.bypassed);
	}

	@Test
	public void anArmedParameterMovedWhilePlayingIsPlayedBack() {
		View page = fxPage();
		// arm FX1's first parameter: menu, FX dialog, its first row, OK, confirm
		page.findViewById(ViewIds.menuButton).performClick();
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.showDialogButton).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf((ListView) shadowOf(dialog).getView()).performItemClick(0);
		ShadowLooper.idleMainLooper();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Row 0 was clicked in the list, so the first parameter of the first channel is the one
		// flagged.
		assertTrue(mixer.mixerModel().recordedParams[0][0]);
		View slider = page.findViewById(ViewIds.fxStrip1).findViewById(ViewIds.stripSlider1);
		byte[] moves = new byte[2];
		EffectSlot slot = mixer.mixerModel().channels[0].mixer;
		ParamSender.modeFlags &= ~16;
		try {
			mixer.triggerStart(false);
			ShadowLooper.idleMainLooper();
			byte[] played = new byte[2];
			for (int step = 0; step < 32; step++) {
				// A step is two halves of stepUnits, so 32 steps span the two 16-step bars.
				mixer.advance(mixer.stepUnits / 2);
				mixer.advance(mixer.stepUnits / 2);
				ShadowLooper.idleMainLooper();
				// The slider is touched at 10% of its height on step 4 and at 70% on step 8.
				if (step == 4 || step == 8)
					touch(slider, step == 4 ? 0.1f : 0.7f);
				// the first bar records the two moves, the next plays them back
				if (step % 16 == 4 || step % 16 == 8)
					(step < 16 ? moves : played)[step % 16 / 8] = slot.getParamValue(0);
			}
			// Different values prove each touch really moved the parameter. Trace of the index
			// step % 16 / 8: steps 4 and 8 go to moves[0] and moves[1], steps 20 and 24 to
			// played[0] and played[1].
			assertTrue(moves[0] != moves[1]);
			assertEquals(moves[0], played[0]);
			assertEquals(moves[1], played[1]);
		} finally {
			ParamSender.modeFlags |= 16;
			mixer.triggerStop(false);
		}
	}

	@Test
	public void theFxDialogListsAStripWithNoEffect() {
		View page = fxPage();
		// Gives the second channel preset -1, after which the fifth list entry must read "FX2: -".
		mixer.setGlobalChannelPreset(mixer.mixerModel().channels[1], (byte) -1, -1);
		page.findViewById(ViewIds.menuButton).performClick();
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(ViewIds.showDialogButton).performClick();
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("FX2: -", list.getAdapter().getItem(4));
	}

	/**
	 * Sends a down and an up at the same point and time, at the view's horizontal middle and the
	 * given fraction of its height from the top.
	 */
	static void touch(View view, float height) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() * height;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void aPadLightsEachTimeItsTrackPlays() {
		// This test keeps its own local engine and leaves the static mixer alone.
		MixerPanel mixer = defaultEngine();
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
					// Each step is six ticks of 100: one before the check and five after it. Only
					// the armed grid[0][0] step may light the pad, in both bars.
					mixer.advance(100);
					ShadowLooper.idleMainLooper();
					assertEquals(step == 0, pad.isPressed());
					for (int tick = 1; tick < 6; tick++)
						mixer.advance(100);
					// Moving the clock 150 ms lets the light from step 0 go out before step 1 is
					// checked.
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
				}
			}
		} finally {
			ParamSender.modeFlags |= 16;
			mixer.triggerStop(false);
		}
	}
}
