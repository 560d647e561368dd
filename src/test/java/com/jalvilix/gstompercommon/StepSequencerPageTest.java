/*
 * Drives the step sequencer page of the landscape main activity under Robolectric, and checks what
 * its clicks do to the mixer model and to other pages. Before each test the mixer comes from
 * defaultEngine, the activity is built, and a TIMMSR click plus a looper idle bring up page 3.
 * step(row, column) finds one step button, and the tests read the mixer's parts, editBar and
 * rowMode back after clicking.
 */
package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.Track;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.gstomper.GstomperMainLandscape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** The step sequencer page (page 3), reached from the main screen's TIMMSR button. */
@RunWith(RobolectricTestRunner.class)
public class StepSequencerPageTest extends MainActivityTestBase {
	/**
	 * Set anew by openThePage before every test, so no test sees another test's clicks.
	 */
	MixerPanel mixer;
	GstomperBaseActivity main;
	View page;

	@Before
	public void openThePage() {
		mixer = defaultEngine();
		main = Robolectric.setupActivity(GstomperMainLandscape.class);
		main.pages[0].pageLayout.findViewById(ViewIds.timmsrButton).performClick();
		// Runs the work the click posted to the main looper, so page 3 is the page shown when a
		// test starts.
		ShadowLooper.idleMainLooper();
		page = main.pages[3].pageLayout;
	}

	View step(int row, int column) {
		ViewGroup rows = (ViewGroup) page.findViewById(ViewIds.rowContainer);
		// The row-th child of the row container holds that track's step buttons, and column picks
		// the step within them; both count from 0.
		return ((ViewGroup) rows.getChildAt(row).findViewById(ViewIds.outputrow_Buttons)).getChildAt(column);
	}

	@Test
	public void stepsTappedOnTwoTracksRowsReachTheirPatterns() {
		assertTrue(page.isShown());
		View mainStep = main.pages[0].controller.channelPanels[0].button;
		// Kept so it can be compared once the first track's step is armed.
		Object mainStepOff = mainStep.getBackground();
		step(0, 0).performClick();
		step(19, 8).performClick();
		ShadowLooper.idleMainLooper();
		Track[][] first = mixer.model.parts[0].grid, twentieth = mixer.model.parts[19].grid;
		assertTrue(first[mixer.editBar][0].armed);
		assertTrue(twentieth[mixer.editBar][8].armed);
		// Row 19's click at column 8 must not reach the first track's grid.
		assertFalse(first[mixer.editBar][8].armed);
		// the main screen's steps show the selected (first) track
		assertNotSame(mainStepOff, mainStep.getBackground());
	}

	@Test
	public void playingFramesTheStepNowPlayingOnTheRows() throws Exception {
		Field highlighted = CustomButton.class.getDeclaredField("highlighted");
		highlighted.setAccessible(true);
		// the clock is driven here, not by the timer thread
		ParamSender.modeFlags &= ~16;
		try {
			mixer.triggerStart(false);
			// Three steps of clock time, each fed in two halves. Afterwards rows 0 and 23 are
			// expected to frame column 2, and column 1 no longer.
			for (int s = 0; s < 3; s++) {
				mixer.advance(mixer.stepUnits / 2);
				mixer.advance(mixer.stepUnits / 2);
			}
			ShadowLooper.idleMainLooper();
			assertTrue(highlighted.getBoolean(step(0, 2)));
			assertTrue(highlighted.getBoolean(step(23, 2)));
			assertFalse(highlighted.getBoolean(step(0, 1)));
		} finally {
			ParamSender.modeFlags |= 16;
			mixer.triggerStop(false);
		}
	}

	@Test
	public void theModeDialogSetsTheTrackPadModeShownOnTheModeButton() {
		TextView mode = (TextView) page.findViewById(ViewIds.modeButton);
		assertEquals("On", mode.getText().toString());
		mode.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// the current mode can't be chosen again
		assertFalse(dialog.findViewById(ViewIds.modeOption0).isEnabled());
		// Picking option 4 sets rowMode to 4, renames the button and closes the dialog.
		dialog.findViewById(ViewIds.modeOption4).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(4, mixer.rowMode);
		assertEquals("Play sound", mode.getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theMixerAndFxEditButtonsLeadToThosePages() {
		page.findViewById(ViewIds.mixerButton).performClick();
		assertTrue(main.pages[1].pageLayout.isShown());
		main.pages[1].pageLayout.findViewById(ViewIds.mixerButton).performClick();
		// Returns to page 3 through page 1's mixer button and TIMMSR, so the fx edit button is
		// clicked from the sequencer page.
		main.pages[0].pageLayout.findViewById(ViewIds.timmsrButton).performClick();
		page.findViewById(ViewIds.fxEditButton).performClick();
		assertTrue(main.pages[GstomperBaseActivity.EFFECTS_PAGE].pageLayout.isShown());
		assertFalse(page.isShown());
	}
}
