/*
 * Drives the landscape main page through its controls (step buttons, toggles, track buttons in
 * each select-view mode, level and cutoff faders, bank buttons, channel panel) and checks the
 * engine model after each action: part grids, host params and started voices. startMain keeps the
 * engine in the static panel and lays the window out at 960 by 600 so the touch-driven faders have
 * a size. click and press idle the main looper after each action so posted work has finished
 * before the asserts. Tests that run the transport clear bit 16 of ParamSender.modeFlags, move the
 * clock by hand and restore the bit in finally.
 */
package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import java.util.concurrent.TimeUnit;

import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.Track;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.panels.KnobControl;
import com.jalvilix.gstomper.GstomperMainLandscape;
import com.sdappstudio.kontakt5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseMixerScreenTest extends MainActivityTestBase {

	@Test
	public void aStepButtonPressTogglesTheStepAndItsImage() {
		MixerPanel panel = defaultEngine();
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		// channelPanels[0] is the control for the first step.
		KnobControl step = main.pages[0].controller.channelPanels[0];
		Drawable off = step.button.getBackground();
		step.button.performClick();
		ShadowLooper.idleMainLooper();
		// assertSame below requires the very same off drawable object back after the second click,
		// not only an equal image.
		assertNotSame(off, step.button.getBackground());
		// Grids are indexed [pattern][step], so column 0 is the first step button.
		assertTrue(panel.currentPart().grid[panel.patternIndex][0].armed);
		step.button.performClick();
		ShadowLooper.idleMainLooper();
		assertSame(off, step.button.getBackground());
		assertFalse(panel.currentPart().grid[panel.patternIndex][0].armed);
	}

	@Test
	public void holdingTheBarsFirstToggleSwitchesTriggerAccentChainingOnAndOff() {
		MixerPanel panel = defaultEngine();
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		View toggle = main.pages[0].pageLayout.findViewById(ViewIds.playToggle);
		// No looper idle is needed here: the flag is asserted right after each long click.
		toggle.performLongClick();
		assertTrue(panel.flagEnabled);
		toggle.performLongClick();
		assertFalse(panel.flagEnabled);
	}

	/**
	 * Set by startMain and read by the tests and helpers that follow it.
	 */
	static MixerPanel panel;

	static GstomperBaseActivity startMain() {
		panel = defaultEngine();
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		layOut(main);
		return main;
	}

	/** The faders take touches only once they have a size. */
	static void layOut(GstomperBaseActivity main) {
		View decor = main.getWindow().getDecorView();
		// Exact measure specs of 960 by 600 give every child, the faders included, a real width
		// and height.
		decor.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 960, 600);
	}

	static void click(GstomperBaseActivity main, int id) {
		main.pages[0].pageLayout.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void press(View view, int action) {
		// The event has time 0 and sits at the view's horizontal middle and 30% of its height from
		// the top, so on a fader this is a fixed drag position.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, view.getHeight() * 0.3f, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void inTheSelectViewTheTrackButtonsPickTheTrackWhoseStepsTheStepButtonsEdit() {
		GstomperBaseActivity main = startMain();
		click(main, ViewIds.selectViewButton);
		ShadowDialog.getLatestDialog().findViewById(ViewIds.viewChoice1).performClick();
		ShadowLooper.idleMainLooper();
		// Choice 1 turns the special play button's label into the select label.
		assertEquals(main.getString(R.string.specialSelectLabel), ((CustomButton) main.findViewById(ViewIds.specialPlayButton)).getText().toString());
		// Track button 02 selects parts[1], and step button 03 edits column 2.
		click(main, ViewIds.trackButton02);
		click(main, ViewIds.stepButton03);
		assertTrue(panel.model.parts[1].grid[panel.patternIndex][2].armed);
		assertFalse(panel.model.parts[0].grid[panel.patternIndex][2].armed);
		click(main, ViewIds.pageNextButton);
		click(main, ViewIds.trackButton12);
		// On the next page button 12 lands on index 23, which is 11 plus 12.
		assertEquals(23, panel.selectedTrack);
		click(main, ViewIds.stepButton03);
		assertTrue(panel.model.parts[23].grid[panel.patternIndex][2].armed);
	}

	@Test
	public void whileTheChainAccentToggleIsOnAStepTakesAnAccentAndTheToggleSwitchesOff() {
		GstomperBaseActivity main = startMain();
		// Column 4 is the step that step button 05 edits.
		Track step = panel.currentPart().grid[panel.patternIndex][4];
		click(main, ViewIds.stepButton05);
		click(main, ViewIds.playToggle);
		click(main, ViewIds.stepButton05);
		assertTrue(step.armed && step.tied);
		click(main, ViewIds.playToggle);
		assertFalse(((Checkable) main.findViewById(ViewIds.playToggle)).isChecked());
		click(main, ViewIds.stepButton06);
		Track plain = panel.currentPart().grid[panel.patternIndex][5];
		// Step 06, column 5, is armed but not tied.
		assertTrue(plain.armed && !plain.tied);
	}

	@Test
	public void theLengthToggleShowsTheBarsOfTheArmedStepsWhileOn() {
		GstomperBaseActivity main = startMain();
		click(main, ViewIds.stepButton01);
		click(main, ViewIds.stepButton03);
		// With the toggle on, a bar shows only under armed steps, here columns 0 and 2, and
		// turning it off hides them again.
		click(main, ViewIds.saveToggle);
		KnobControl[] pads = main.pages[0].controller.channelPanels;
		assertEquals(View.VISIBLE, pads[0].bar.getVisibility());
		assertEquals(View.INVISIBLE, pads[1].bar.getVisibility());
		assertEquals(View.VISIBLE, pads[2].bar.getVisibility());
		click(main, ViewIds.saveToggle);
		assertEquals(View.INVISIBLE, pads[0].bar.getVisibility());
	}

	@Test
	public void theFaderPlaysWhileHeldAndTheStepMarkAndTheTrackButtonsFollowThePlayPosition() {
		GstomperBaseActivity main = startMain();
		// Only track 2's column 2 is armed, so its button differs from its idle background at step
		// 2 only.
		panel.model.parts[1].grid[panel.patternIndex][2].armed = true;
		ViewGroup marks = (ViewGroup) main.findViewById(ViewIds.stepMarkRow);
		View track = main.findViewById(ViewIds.trackButton02);
		Drawable idle = track.getBackground();
		// the clock is driven here, not by the timer thread
		ParamSender.modeFlags &= ~16;
		try {
			// Pressing the fader starts the transport; lifting the finger stops it.
			press(main.findViewById(ViewIds.smallMainSeekBar), MotionEvent.ACTION_DOWN);
			assertTrue(panel.playing);
			for (int step = 0; step < 4; step++) {
				// the first tick plays the first step; each later one comes in two halves (a lit button ends halfway)
				if (step > 0)
					panel.advance(panel.stepUnits / 2);
				panel.advance(step == 0 ? 100 : panel.stepUnits / 2);
				ShadowLooper.idleMainLooper();
				// Each step must have its mark lit.
				assertTrue(marks.getChildAt(step).isActivated());
				assertEquals(step == 2, track.getBackground() != idle);
			}
			// After step 3 the mark of step 2 is out, so a mark stays lit only while its step
			// plays.
			assertFalse(marks.getChildAt(2).isActivated());
			press(main.findViewById(ViewIds.smallMainSeekBar), MotionEvent.ACTION_UP);
			assertFalse(panel.playing);
			// the mark of the step reached goes out with the transport
			assertFalse(marks.getChildAt(3).isActivated());
		} finally {
			ParamSender.modeFlags |= 16;
		}
	}

	@Test
	public void theLevelFaderSetsTheSelectedTracksLevelAndStaysThere() {
		GstomperBaseActivity main = startMain();
		VerticalSeekBar level = (VerticalSeekBar) main.findViewById(ViewIds.levelSeekBar);
		press(level, MotionEvent.ACTION_DOWN);
		press(level, MotionEvent.ACTION_UP);
		// A touch 30% from the top reads as 70, and the same 70 is stored in parameter 27 of the
		// current part's host.
		assertEquals(70, level.getValue());
		assertEquals(70, panel.currentPart().host.getParam(27));
	}

	/** Picks a mode in the select-view dialog. */
	static void pickMode(GstomperBaseActivity main, int choice) {
		click(main, ViewIds.selectViewButton);
		// The array's order maps choice n to viewChoiceN.
		int[] choices = {ViewIds.viewChoice0, ViewIds.viewChoice1, ViewIds.viewChoice2, ViewIds.viewChoice3, ViewIds.viewChoice4, ViewIds.viewChoice5};
		ShadowDialog.getLatestDialog().findViewById(choices[choice]).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void withInstantPadsEachModeActsOnTheTappedTracksAndNormalPadsSelect() {
		GstomperBaseActivity main = startMain();
		com.jalvilix.audio.effect.StepSequencerPart t1 = panel.model.parts[0], t2 = panel.model.parts[1];
		// the pads' nature: Normal selects, a hold on MEMORY makes it Instant
		main.findViewById(ViewIds.memoryButton).performLongClick();
		ShadowLooper.idleMainLooper();
		// In mode 1 with Instant pads, a tap starts voice 60 at 127 on each tapped track and
		// leaves the selection at track 0.
		pickMode(main, 1);
		click(main, ViewIds.trackButton01);
		click(main, ViewIds.trackButton02);
		assertEquals(127, t1.host.voices.started[60]);
		assertEquals(127, t2.host.voices.started[60]);
		assertEquals(0, panel.selectedTrack);
		// Mode 2 mutes each tapped track.
		pickMode(main, 2);
		click(main, ViewIds.trackButton01);
		click(main, ViewIds.trackButton02);
		assertTrue(t1.muted && t2.muted);
		// Mode 0: the voice is stopped and the level set to 50 first, so the asserts show the tap
		// unmuted, played and reset the level to 127.
		pickMode(main, 0);
		t1.host.voices.stop();
		t1.host.setParam(27, (byte) 50);
		click(main, ViewIds.trackButton01);
		assertFalse(t1.muted);
		assertEquals(127, t1.host.voices.started[60]);
		assertEquals(127, t1.host.getParam(27));
		// Mode 3 solos each tapped track.
		pickMode(main, 3);
		click(main, ViewIds.trackButton01);
		click(main, ViewIds.trackButton02);
		assertTrue(t1.soloed && t2.soloed);
		pickMode(main, 4);
		// Mode 4 puts the tapped track's parameter 27 back to 127 from 50.
		t2.host.setParam(27, (byte) 50);
		click(main, ViewIds.trackButton02);
		assertEquals(127, t2.host.getParam(27));
		pickMode(main, 5);
		// Mode 5 needs two taps before voice 60 starts.
		t2.host.voices.stop();
		click(main, ViewIds.trackButton02);
		click(main, ViewIds.trackButton02);
		assertEquals(127, t2.host.voices.started[60]);
		// back in a mode that keeps the nature, the pads select again once it is Normal
		pickMode(main, 2);
		main.findViewById(ViewIds.memoryButton).performLongClick();
		ShadowLooper.idleMainLooper();
		assertEquals(main.getString(R.string.specialSelectLabel), ((CustomButton) main.findViewById(ViewIds.specialPlayButton)).getText().toString());
		click(main, ViewIds.trackButton05);
		// Track button 05 selects index 4 without muting it.
		assertEquals(4, panel.selectedTrack);
		assertFalse(panel.model.parts[4].muted);
	}

	@Test
	public void inHoldPlayADoubleTapsSecondPressPlaysTheTrackUntilTheFingerLifts() {
		GstomperBaseActivity main = startMain();
		com.jalvilix.audio.curve.Curve t2 = panel.model.parts[1].host;
		pickMode(main, 5);
		View track = main.findViewById(ViewIds.trackButton02);
		// Moves the looper clock 200 ms before the first tap.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		press(track, MotionEvent.ACTION_DOWN);
		// A single tap plays nothing; the second press starts voice 60 at 127, and lifting the
		// finger brings it back to 0.
		press(track, MotionEvent.ACTION_UP);
		assertEquals(0, t2.voices.started[60]);
		press(track, MotionEvent.ACTION_DOWN);
		assertEquals(127, t2.voices.started[60]);
		press(track, MotionEvent.ACTION_UP);
		assertEquals(0, t2.voices.started[60]);
		// in another mode a press held long runs its long press only, not the tap's action too
		pickMode(main, 1);
		main.findViewById(ViewIds.memoryButton).performLongClick();
		// The press is held a full second, so only its long press runs and voice 60 stays at 0.
		press(track, MotionEvent.ACTION_DOWN);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		press(track, MotionEvent.ACTION_UP);
		assertEquals(0, t2.voices.started[60]);
	}

	@Test
	public void whileATrackIsSoloedOnlyItsVoicePlaysItsSteps() {
		GstomperBaseActivity main = startMain();
		// Both tracks are armed at step 0 of pattern 0; the long click makes the pads Instant,
		// mode 3 solos track 1, and two half steps play step 0.
		panel.model.parts[0].grid[0][0].armed = true;
		panel.model.parts[1].grid[0][0].armed = true;
		main.findViewById(ViewIds.memoryButton).performLongClick();
		pickMode(main, 3);
		click(main, ViewIds.trackButton01);
		// the clock is driven here, not by the timer thread
		ParamSender.modeFlags &= ~16;
		try {
			panel.triggerStart(false);
			panel.advance(panel.stepUnits / 2);
			panel.advance(panel.stepUnits / 2);
		} finally {
			ParamSender.modeFlags |= 16;
			panel.triggerStop(false);
		}
		assertTrue(panel.model.parts[0].host.voices.started[60] > 0);
		assertEquals(0, panel.model.parts[1].host.voices.started[60]);
	}

	@Test
	public void theLevelFaderSetsTheLevelTheTrackPlaysAtAndShowsTheSelectedTracksLevel() {
		GstomperBaseActivity main = startMain();
		VerticalSeekBar level = (VerticalSeekBar) main.findViewById(ViewIds.levelSeekBar);
		click(main, ViewIds.trackButton03);
		// Lays the page out again after the track click and before the fader is touched.
		layOut(main);
		press(level, MotionEvent.ACTION_DOWN);
		press(level, MotionEvent.ACTION_UP);
		assertEquals(70, panel.model.parts[2].host.getParam(27));
		click(main, ViewIds.trackButton07);
		// The fader shows the new track's level and goes back to 70 when track 3 is selected
		// again.
		assertEquals(panel.model.parts[6].host.getParam(27), level.getValue());
		click(main, ViewIds.trackButton03);
		assertEquals(70, level.getValue());
	}

	@Test
	public void theNextBankShowsAndEditsTheBanksOwnSteps() {
		GstomperBaseActivity main = startMain();
		// The first index is the bank: step 1 is armed in row 0 and step 2 in row 1 after moving
		// on, and going back edits row 0 only.
		Track[][] grid = panel.currentPart().grid;
		click(main, ViewIds.stepButton01);
		click(main, ViewIds.ledNextButton);
		click(main, ViewIds.stepButton02);
		assertTrue(grid[0][0].armed && !grid[0][1].armed);
		assertTrue(grid[1][1].armed && !grid[1][0].armed);
		click(main, ViewIds.ledPreviousButton);
		click(main, ViewIds.stepButton01);
		assertFalse(grid[0][0].armed);
		assertTrue(grid[1][1].armed);
	}

	@Test
	public void theChannelPanelShowsEachTracksPitchSpeedFlagCutoffAndStepAfterAnotherTrack() {
		GstomperBaseActivity main = startMain();
		Checkable flag = (Checkable) main.findViewById(ViewIds.splitToggle);
		VerticalSeekBar cutoff = (VerticalSeekBar) main.findViewById(ViewIds.splitRangeSeekBar);
		click(main, ViewIds.splitToggle);
		// Turning the split toggle on asks first; the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		layOut(main);
		press(cutoff, MotionEvent.ACTION_DOWN);
		press(cutoff, MotionEvent.ACTION_UP);
		int dragged = cutoff.getValue();
		assertTrue(flag.isChecked());
		// Parameter 32 holds the fader value minus 120, so a fader value of 150 would store 30.
		assertEquals(dragged - 120, panel.model.parts[0].host.getParam(32));
		click(main, ViewIds.modeToggleD);
		View step = main.findViewById(ViewIds.waveformButton);
		click(main, ViewIds.waveformButton);
		step.performLongClick();
		click(main, ViewIds.trackButton04);
		// Track 4 shows the flag off and the cutoff fader disabled at 120, and the off step icon.
		assertFalse(flag.isChecked());
		assertEquals(120, cutoff.getValue());
		assertFalse(cutoff.isEnabled());
		click(main, ViewIds.waveformButton);
		assertSame(panel.delayModel.stepIconOff0, step.getBackground());
		click(main, ViewIds.trackButton01);
		// Selecting track 1 again restores its flag, its enabled fader, the dragged value and the
		// on step icon.
		assertTrue(flag.isChecked());
		assertTrue(cutoff.isEnabled());
		assertEquals(dragged, cutoff.getValue());
		assertSame(panel.delayModel.stepIconOn0, step.getBackground());
	}
}
