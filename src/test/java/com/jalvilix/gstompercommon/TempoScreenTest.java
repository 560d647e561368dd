/*
 * Exercises the tempo screen, the settings tempo, the metronome toggle and Link against a clock
 * running in real time. Before each test the static tempo goes back to 120 BPM with Link off, and
 * a fresh engine and activity are built. Tests set the clock running by pressing the main page's
 * small seek bar, and releaseTheFader lets it go afterwards. nextStep and measuredStepMs poll the
 * engine's cycle and position to time steps on the wall clock, so their assertions carry
 * tolerances.
 */
package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalvilix.abllink.LinkBridge;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.gstomper.GstomperInit;
import com.jalvilix.gstomper.GstomperMainLandscape;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The tempo screen and the transport: reached by holding the Metronome toggle, its tempo drives
 * the clock's step period, tap tempo, the settings' default tempo, the metronome and Link.
 */
@RunWith(RobolectricTestRunner.class)
public class TempoScreenTest extends MainActivityTestBase {
	MixerPanel panel;
	GstomperBaseActivity main;
	View fader;

	@Before
	public void startTheApp() {
		// bpm and defaultBpm are static and outlive a test, so both are reset for the 120 BPM
		// expectations.
		ParamSender.bpm = ParamSender.defaultBpm = 120f;
		LinkBridge.setLinkEnabled(false);
		panel = defaultEngine();
		main = Robolectric.setupActivity(GstomperMainLandscape.class);
		fader = main.pages[0].pageLayout.findViewById(ViewIds.smallMainSeekBar);
	}

	@After
	public void releaseTheFader() {
		// Sent after every test, including tests that never pressed the fader.
		touch(fader, MotionEvent.ACTION_UP);
	}

	static void touch(View view, int action) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now, and the event lands at (1, 1) with no meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
	}

	View tempoScreen() {
		// A long click, not a plain one, opens the tempo page.
		main.pages[0].pageLayout.findViewById(ViewIds.metronomeToggle).performLongClick();
		ShadowLooper.idleMainLooper();
		return main.pages[PageIds.MP_FRAGMENT_ID_TEMPO].pageLayout;
	}

	static String shownBpm(View screen) {
		// Idles first so that pending updates reach the value text.
		ShadowLooper.idleMainLooper();
		return ((TextView) screen.findViewById(ViewIds.valueText)).getText().toString();
	}

	/** Steps played since the start, read once the clock reached the next one. */
	long nextStep(long[] at) throws InterruptedException {
		// Absolute step count with 16 steps to a cycle, so cycle 2 at position 5 gives 37.
		long from = panel.cycleCount * 16L + panel.position;
		long now;
		// Polls every millisecond. The timestamp is taken right after the change is seen, so both
		// calls in measuredStepMs carry a similar polling delay.
		while ((now = panel.cycleCount * 16L + panel.position) == from)
			Thread.sleep(1);
		at[0] = System.nanoTime();
		return now;
	}

	/** The playing clock's step period in ms, measured over about eight steps. */
	double measuredStepMs() throws InterruptedException {
		long[] t0 = new long[1], t1 = new long[1];
		long s0 = nextStep(t0);
		Thread.sleep(900);
		long s1 = nextStep(t1);
		// Elapsed milliseconds divided by steps counted: 1000 ms across 8 steps gives 125 ms.
		return (t1[0] - t0[0]) / 1e6 / (s1 - s0);
	}

	View settingsSequencerTab() {
		main.pages[0].pageLayout.findViewById(ViewIds.optionButton).performClick();
		TabHost tabs = (TabHost) ShadowDialog.getLatestDialog().findViewById(android.R.id.tabhost);
		// Tabs are picked by tag, here the literal Sequencer.
		tabs.setCurrentTabByTag("Sequencer");
		return tabs;
	}

	@Test
	public void holdingTheMetronomeOpensTheTempoScreenAndBackReturns() {
		View screen = tempoScreen();
		assertTrue(screen.isShown());
		assertFalse(main.pages[0].pageLayout.isShown());
		assertEquals("120.0", shownBpm(screen));
		main.onBackPressed();
		assertTrue(main.pages[0].pageLayout.isShown());
		assertFalse(screen.isShown());
	}

	@Test
	public void tempoDrivesTheStepPeriod() throws Exception {
		View screen = tempoScreen();
		touch(fader, MotionEvent.ACTION_DOWN);
		// 120 BPM at four steps a beat is 60000 / 120 / 4 = 125 ms. Thirty up clicks give 150 BPM,
		// which is 100 ms.
		assertEquals(125, measuredStepMs(), 10);
		for (int i = 0; i < 30; i++)
			screen.findViewById(ViewIds.upButton).performClick();
		assertEquals("150.0", shownBpm(screen));
		assertEquals(100, measuredStepMs(), 8);
		// The nudge lowers the tempo by a tenth.
		screen.findViewById(ViewIds.nudgeLeftButton).performClick();
		assertEquals("149.9", shownBpm(screen));
	}

	@Test
	public void theFirstStepAfterAStartLastsAStepPeriod() throws Exception {
		long start = System.nanoTime();
		touch(fader, MotionEvent.ACTION_DOWN);
		long[] second = new long[1];
		// Waits until step 1 is reached, and second holds the time that happened.
		while (panel.position < 1)
			nextStep(second);
		// the first step comes with the first clock tick (21 ms at 120 BPM) and lasts 125 ms; a
		// busy machine only makes it later
		assertTrue((second[0] - start) / 1e6 > 140);
	}

	@Test
	public void theStepModeButtonStepsTheSelectedTracksStepMode() {
		View screen = tempoScreen();
		View stepMode = screen.findViewById(ViewIds.resetButton);
		stepMode.performClick();
		assertEquals(1, panel.model.parts[0].params[15]);
		stepMode.performClick();
		assertEquals(2, panel.model.parts[0].params[15]);
	}

	@Test
	public void fourIntervalsTappedSetTheTempo() throws Exception {
		View screen = tempoScreen();
		View tap = screen.findViewById(ViewIds.tapButton);
		// four intervals of about 400 ms (150 BPM), timed here as the taps came
		long first = System.nanoTime(), last = first;
		for (int i = 0; i < 5; i++) {
			last = System.nanoTime();
			tap.performClick();
			// There is no sleep after the fifth tap, so last is the moment of the fifth tap and
			// last - first spans four intervals.
			Thread.sleep(i < 4 ? 400 : 0);
		}
		// Four beats over the measured time: 1.6e9 ns gives 60e9 * 4 / 1.6e9 = 150 BPM, within 1.
		assertEquals(60e9 * 4 / (last - first), Float.parseFloat(shownBpm(screen)), 1);
		touch(fader, MotionEvent.ACTION_DOWN);
		nextStep(new long[1]);
		// 24 ticks a beat, so at 150 BPM a tick lasts 60e9 / 150 / 24 = 16,666,666 ns. The value
		// is read only after a step has passed.
		assertEquals((long) (60e9 / ParamSender.bpm / 24), panel.tickIntervalNanos);
	}

	@Test
	public void theSettingsTempoStartsFromTheLiveOneAndIsStoredAppliedNowAndAtTheNextStart() throws Exception {
		touch(fader, MotionEvent.ACTION_DOWN);
		View screen = tempoScreen();
		for (int i = 0; i < 3; i++)
			screen.findViewById(ViewIds.upButton).performClick();
		main.onBackPressed();
		View settings = settingsSequencerTab();
		TextView shown = (TextView) settings.findViewById(R.id.tvDefaultBpm);
		// The settings start from the live 123, not from the stored default.
		assertEquals("123.0", shown.getText().toString());
		settings.findViewById(R.id.btnBpmUp).performClick();
		assertEquals("124.0", shown.getText().toString());
		// The up button also changes the live tempo at once.
		assertEquals(124f, ParamSender.bpm, 0);
		// the reset lowers the default tempo (120) by one, then the fine step goes up a tenth
		settings.findViewById(R.id.btnDefaultBpmReset).performClick();
		settings.findViewById(R.id.btnBpmFineUp).performClick();
		assertEquals("119.1", shown.getText().toString());
		// Read after a step at the new tempo has passed; the new value must also be stored under
		// defaultBpm.
		nextStep(new long[1]);
		assertEquals((long) (60e9 / 119.1f / 24), panel.tickIntervalNanos);
		assertEquals(119.1f, PreferenceManager.getDefaultSharedPreferences(main).getFloat("defaultBpm", 0), 0);
		// With the static set back to 120, loading the settings and applying defaults must restore
		// 119.1 from the stored preference.
		ParamSender.defaultBpm = 120f;
		Robolectric.buildActivity(GstomperInit.class).get().loadAppSettings();
		new AppModel().applyDefaults();
		assertEquals(119.1f, ParamSender.bpm, 0);
	}

	@Test
	public void theMetronomeToggleSwitchesTheMetronome() {
		View toggle = main.pages[0].pageLayout.findViewById(ViewIds.metronomeToggle);
		toggle.performClick();
		assertTrue(panel.getPattern().metronome);
		// a step mode switched on the bar leaves the toggle showing the metronome
		main.pages[0].pageLayout.findViewById(ViewIds.playToggle).performClick();
		ShadowLooper.idleMainLooper();
		// The toggle stays checked after the play toggle is clicked.
		assertTrue(((CompoundButton) toggle).isChecked());
		toggle.performClick();
		assertFalse(panel.getPattern().metronome);
	}

	@Test
	public void withLinkOnLinksTempoAndBeatFollowTheSequencer() throws Exception {
		CheckBox link = (CheckBox) settingsSequencerTab().findViewById(R.id.cbAblLink);
		link.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(LinkBridge.isEnabled());
		assertEquals("Link: 0 peers", link.getText().toString());
		View screen = tempoScreen();
		screen.findViewById(ViewIds.upButton).performClick();
		// One up click from 120 must reach Link's tempo as 121.
		assertEquals(121.0, LinkBridge.getTempo(), 0.01);
		touch(fader, MotionEvent.ACTION_DOWN);
		long[] at = new long[1];
		nextStep(at);
		Thread.sleep(700);
		long steps = nextStep(at);
		// Link's beat starts with the sequencer's first step
		assertEquals(steps / 4.0, LinkBridge.getBeat(), 0.5);
	}
}
