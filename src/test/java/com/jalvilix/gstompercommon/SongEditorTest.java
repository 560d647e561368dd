/*
 * Exercises the song editor page opened from the main screen's pattern-set button: building and
 * editing a song, playing it in song mode, and the copy, paste and clear dialogs held pattern
 * slots offer. Each test starts from the default engine and a new landscape main activity. The
 * helpers read the engine back as strings: song lists pattern indices in order and steps draws one
 * track's first grid row, so an assertion shows the whole state at once. Clock-driven tests clear
 * ParamSender flag 16 and step the engine with advance, and restore the flag in a finally block.
 */
package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.effect.TrackMonitor;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.gstomper.GstomperMainLandscape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The song editor page, reached with the main screen's pattern-set button, and its pattern dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SongEditorTest extends MainActivityTestBase {
	/**
	 * Slot ids in page order; slot(n) is 1-based, so n = 1 reads index 0.
	 */
	static final int[] SLOTS = { ViewIds.patternSlot1, ViewIds.patternSlot2, ViewIds.patternSlot3, ViewIds.patternSlot4 };

	MixerPanel mixer;
	GstomperBaseActivity main;
	View page;

	@Before
	public void openTheSongEditor() {
		mixer = defaultEngine();
		main = Robolectric.setupActivity(GstomperMainLandscape.class);
		// The button click alone opens the detail screen, which page.isShown() confirms.
		main.pages[0].pageLayout.findViewById(ViewIds.patternSetButton).performClick();
		page = main.pages[ScreenIds.detailScreen].pageLayout;
		assertTrue(page.isShown());
	}

	/**
	 * Idles after the click so anything the click posts has run before the next check.
	 */
	void press(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	View slot(int n) {
		return page.findViewById(SLOTS[n - 1]).findViewById(ViewIds.slotButton);
	}

	void songMenu(int row) {
		press(page.findViewById(ViewIds.menuButton));
		// The row is clicked in the menu dialog the menu button just showed.
		press(ShadowDialog.getLatestDialog().findViewById(row));
	}

	String song() {
		String s = "";
		// Pattern indices run together in order, so a song of patterns 0 then 2 reads 02.
		for (int i = 0; i < mixer.song.size; i++)
			s += mixer.song.entries[i].patternIndex;
		return s;
	}

	/** Steps of track t of pattern p: x set, . not. */
	String steps(int p, int t) {
		String s = "";
		// Only grid row 0 is read; 16 steps give a 16-character string.
		for (com.jalvilix.audio.effect.Track step : mixer.getMixerModel(p).parts[t].grid[0])
			s += step.armed ? 'x' : '.';
		return s;
	}

	/** Holds pattern slot n and picks copy (0), paste (1) or clear (2) from its menu. */
	AlertDialog patternDialog(int n, int item) {
		slot(n).performLongClick();
		ShadowLooper.idleMainLooper();
		// The slot's long click shows a list dialog; the item click replaces it with the dialog
		// returned.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Copies what the dialog's boxes say of the held pattern to pattern target, picked from the list. */
	void copyTo(AlertDialog copy, int target) throws InterruptedException {
		// Checks every box before choosing spinner entry 2, which leads to the pattern list.
		press(copy.findViewById(ViewIds.showAllButton));
		((Spinner) copy.findViewById(ViewIds.patternSpinner)).setSelection(2);
		press(copy.getButton(AlertDialog.BUTTON_POSITIVE));
		AlertDialog patterns = (AlertDialog) ShadowDialog.getLatestDialog();
		// Uses the dialog's own list when it has one, else searches its views.
		ListView list = patterns.getListView() != null ? patterns.getListView() : list(patterns.getWindow().getDecorView());
		shadowOf(list).performItemClick(target);
		press(patterns.getButton(AlertDialog.BUTTON_POSITIVE));
		// the copy runs on its own thread, its progress shown until it ends
		android.app.Dialog progress = ShadowDialog.getLatestDialog();
		// Waits up to 300 rounds of 10 ms while the progress dialog stays showing.
		for (int i = 0; i < 300 && progress.isShowing(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * Depth-first search returning the first ListView found, or null when none is in the tree.
	 */
	static ListView list(View view) {
		if (view instanceof ListView)
			return (ListView) view;
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			ListView found = list(((android.view.ViewGroup) view).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void addingTwoEntriesAndRemovingOneLeavesTheOther() {
		press(slot(1));
		songMenu(ViewIds.menuFirstButton);
		press(slot(3));
		songMenu(ViewIds.menuThirdButton);
		// Slots 1 and 3 added give patterns 0 and 2.
		assertEquals("02", song());
		press(page.findViewById(ViewIds.mainToggle));
		// The entry moved to with the down button is the one the fourth menu row removes, leaving
		// 0.
		press(page.findViewById(ViewIds.downButton));
		songMenu(ViewIds.menuFourthButton);
		assertEquals("0", song());
		assertEquals("001/001", ((android.widget.TextView) page.findViewById(ViewIds.indexText)).getText().toString());
	}

	@Test
	public void inSongModeTheEntriesPatternsPlayInTurn() {
		mixer.model.parts[0].grid[0][0].armed = true;
		press(slot(1));
		songMenu(ViewIds.menuFirstButton);
		press(slot(3));
		songMenu(ViewIds.menuThirdButton);
		press(slot(2));
		songMenu(ViewIds.menuThirdButton);
		press(page.findViewById(ViewIds.soloButton));
		// Bit 16 cleared so the test drives the clock with advance; the finally block sets it
		// again for other tests.
		ParamSender.modeFlags &= ~16;
		String played = "";
		try {
			mixer.triggerStart(false);
			for (int cycle = 0; cycle < 4; cycle++) {
				mixer.advance(mixer.stepUnits);
				// The pattern is read after each cycle's first step, then 15 more steps end the
				// cycle.
				played += mixer.currentPattern;
				for (int step = 1; step < 16; step++)
					mixer.advance(mixer.stepUnits);
			}
		} finally {
			ParamSender.modeFlags |= 16;
			mixer.triggerStop(false);
		}
		// Song 0, 2, 1 played three cycles, then the fourth cycle starts the song over.
		assertEquals("0210", played);
		// each pattern kept its own steps
		assertEquals("x...............", steps(0, 0));
		assertEquals("................", steps(2, 0));
	}

	@Test
	public void aCopiedPatternTakesTheStepsOfItsSource() throws InterruptedException {
		mixer.model.parts[0].grid[0][4].armed = true;
		mixer.model.parts[5].grid[0][9].armed = true;
		// Copy from slot 1 (pattern 0) to list entry 2; both tracks' rows must match.
		copyTo(patternDialog(1, 0), 2);
		assertEquals(steps(0, 0), steps(2, 0));
		assertEquals(steps(0, 5), steps(2, 5));
	}

	@Test
	public void aCopiedTrackTakesOnlyThatTracksSteps() throws InterruptedException {
		mixer.model.parts[0].grid[0][4].armed = true;
		mixer.model.parts[1].grid[0][9].armed = true;
		AlertDialog copy = patternDialog(1, 0);
		press(copy.findViewById(ViewIds.showAllButton));
		press(copy.findViewById(ViewIds.positionRadio));
		AlertDialog positions = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = list(positions.getWindow().getDecorView());
		// Position entry 0 limits the copy to the first track.
		shadowOf(list).performItemClick(0);
		press(positions.getButton(AlertDialog.BUTTON_POSITIVE));
		copyTo(copy, 3);
		assertEquals("....x...........", steps(3, 0));
		assertEquals("................", steps(3, 1));
	}

	@Test
	public void clearingAPatternEmptiesIt() {
		mixer.model.parts[0].grid[0][4].armed = true;
		// A patch's grid is armed too, so the check shows clear reaches it as well.
		mixer.model.patches[2].grid[0][1].armed = true;
		press(patternDialog(1, 2).getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("................", steps(0, 0));
		assertEquals(false, mixer.model.patches[2].grid[0][1].armed);
	}

	/** Song [2, 1] played in song mode, pattern 1 loaded. */
	void songOfPatterns2And1() {
		press(slot(2));
		songMenu(ViewIds.menuFirstButton);
		press(slot(1));
		songMenu(ViewIds.menuThirdButton);
		// Slot 2 then slot 1 give the song 1, 0.
		assertEquals("10", song());
		press(page.findViewById(ViewIds.soloButton));
	}

	@Test
	public void aSongPlaysItsFirstEntrysStepsFromItsFirstStep() throws Exception {
		songOfPatterns2And1();
		// on step 1 the loaded pattern 1 plays T2, pattern 2 plays T1
		mixer.model.parts[1].grid[0][0].armed = true;
		mixer.getMixerModel(1).parts[0].grid[0][0].armed = true;
		// The monitor's private count is zeroed by reflection so that after playing it must read
		// exactly 1.
		java.lang.reflect.Field played = TrackMonitor.class.getDeclaredField("marked");
		played.setAccessible(true);
		played.setInt(mixer.monitor, 0);
		press(page.findViewById(ViewIds.mixerButton));
		View play = main.pages[0].pageLayout.findViewById(ViewIds.smallMainSeekBar);
		play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, play.getWidth() / 2f, play.getHeight() * 0.3f, 0));
		// Waits up to 1000 × 2 ms for the engine position to leave its negative stopped value.
		for (int i = 0; i < 1000 && mixer.position < 0; i++)
			Thread.sleep(2);
		play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, play.getWidth() / 2f, play.getHeight() * 0.3f, 0));
		ShadowLooper.idleMainLooper();
		assertEquals(1, played.getInt(mixer.monitor));
	}

	@Test
	public void theSongsTitleShowsItsLengthAtTheSetsTempo() {
		mixer.setTempo(120f);
		songOfPatterns2And1();
		ShadowLooper.idleMainLooper();
		// 16 steps of a sixteenth at 120 bpm: 2 s a pattern
		String title = ((android.widget.TextView) page.findViewById(ViewIds.titleText)).getText().toString();
		// Two entries at 2 s each show 0:04; a third entry makes 0:06.
		assertTrue(title, title.endsWith("(0:04)"));
		press(slot(3));
		songMenu(ViewIds.menuThirdButton);
		title = ((android.widget.TextView) page.findViewById(ViewIds.titleText)).getText().toString();
		assertTrue(title, title.endsWith("(0:06)"));
	}

	@Test
	public void pasteTakesTheCheckedBoxesOnlyAndEachDialogSaysWhatHappened() {
		press(patternDialog(2, 1).getButton(AlertDialog.BUTTON_POSITIVE));
		// Pasting before anything was copied only shows the nothing-copied toast.
		assertEquals(main.getString(R.string.nothingCopied), ShadowToast.getTextOfLatestToast());
		mixer.model.parts[0].grid[0][4].armed = true;
		// Step count 8 set on the source so the paste can show the loop length arriving.
		mixer.model.stepCount = 8;
		press(patternDialog(1, 0).getButton(AlertDialog.BUTTON_POSITIVE));
		mixer.getMixerModel(1).parts[0].grid[0][9].armed = true;
		// Steps unchecked: the loop comes, the steps stay
		AlertDialog paste = patternDialog(2, 1);
		// This click unchecks the steps box, so the paste brings the step count but leaves step 9
		// in place.
		press(paste.findViewById(ViewIds.checkSe));
		press(paste.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(".........x......", steps(1, 0));
		assertEquals(8, mixer.getMixerModel(1).stepCount);
		// A full paste overwrites the target's steps with the copied row.
		press(patternDialog(2, 1).getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("....x...........", steps(1, 0));
		// a clear with no box checked clears nothing and says so
		AlertDialog clear = patternDialog(1, 2);
		press(clear.findViewById(ViewIds.deselectAllButton));
		press(clear.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(main.getString(R.string.nothingSelected), ShadowToast.getTextOfLatestToast());
		assertEquals("....x...........", steps(0, 0));
	}

	@Test
	public void copyToAllOthersReachesTheLoadedPatternFromAnother() {
		mixer.getMixerModel(2).parts[0].grid[0][4].armed = true;
		AlertDialog copy = patternDialog(3, 0);
		press(copy.findViewById(ViewIds.showAllButton));
		((Spinner) copy.findViewById(ViewIds.patternSpinner)).setSelection(1);
		press(copy.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("....x...........", steps(0, 0));
		assertEquals("....x...........", steps(40, 0));
	}

	/** Track 1's values on its host, as it plays them (the local rate aside). */
	byte[] playedValues() {
		StepSequencerPart part = mixer.model.parts[0];
		// Cloned so index 15 keeps the part's stored value while every other index is read from
		// the host.
		byte[] values = part.params.clone();
		for (int i = 0; i < values.length; i++)
			if (i != 15)
				values[i] = part.host.getParam(i);
		return values;
	}

	@Test
	public void theLevelSetWithTheFaderGoesWithThePatternsCopyAndComesBackWithIt() throws InterruptedException {
		press(page.findViewById(ViewIds.mixerButton));
		View level = main.pages[0].pageLayout.findViewById(ViewIds.levelSeekBar);
		level.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, level.getWidth() / 2f, level.getHeight() * 0.3f, 0));
		level.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, level.getWidth() / 2f, level.getHeight() * 0.3f, 0));
		ShadowLooper.idleMainLooper();
		byte[] moved = playedValues();
		press(main.pages[0].pageLayout.findViewById(ViewIds.patternSetButton));
		copyTo(patternDialog(1, 0), 2);
		// The copy stores the values playing on the host, not only the part's saved params.
		assertArrayEquals(moved, mixer.getMixerModel(2).parts[0].params);
		// another pattern plays its own values, pattern 3 the copied ones
		press(slot(2));
		// Slot 2 loads pattern 1, which still plays the default values.
		assertArrayEquals(MixerModel.createDefault().parts[0].params, playedValues());
		press(slot(3));
		assertArrayEquals(moved, playedValues());
	}
}
