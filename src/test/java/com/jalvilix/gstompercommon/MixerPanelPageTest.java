/*
 * Drives the mixer panel's slot page in the landscape main activity through its mode dialog and
 * checks the engine and views behind it. One test picks the first mode, sees a fresh single grid
 * built and the option button show its size label, the other turns on Instant pads, picks the
 * sixth mode and holds a double tap on a slot.
 */
package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.jalvilix.audio.curve.Curve;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.gstomper.GstomperMainLandscape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MixerPanelPageTest extends MainActivityTestBase {

	@Test
	public void choosingTheFirstDisplayModeSetsItAndRebuildsTheSlotGrid() {
		MixerPanel panel = defaultEngine();
		GstomperBaseActivity main = Robolectric.setupActivity(GstomperMainLandscape.class);
		View page = main.pages[1].pageLayout;
		ViewGroup grid = (ViewGroup) page.findViewById(ViewIds.gridContainer);
		// Kept so the assertNotSame below can show that choosing a mode built a new grid view
		// instead of keeping this one.
		View oldGrid = grid.getChildAt(0);
		page.findViewById(ViewIds.modeButton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.modeOption0).performClick();
		// Lets the rebuild the dialog click posts run before the panel and grid are checked.
		ShadowLooper.idleMainLooper();
		assertEquals(0, panel.displayMode3);
		assertEquals(1, grid.getChildCount());
		assertNotSame(oldGrid, grid.getChildAt(0));
		TextView size = (TextView) page.findViewById(ViewIds.optionButton);
		size.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(main.getString(StringRes.gridSize12Label), size.getText());
	}

	@Test
	public void inHoldPlayADoubleTapHeldOnASlotPlaysItsTrackUntilTheFingerLifts() {
		GstomperBaseActivity main = BaseMixerScreenTest.startMain();
		Curve t2 = BaseMixerScreenTest.panel.model.parts[1].host;
		main.findViewById(ViewIds.memoryButton).performLongClick();
		BaseMixerScreenTest.click(main, ViewIds.mixerButton);
		View page = main.pages[1].pageLayout;
		page.findViewById(ViewIds.modeButton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.modeOption5).performClick();
		// Runs the main looper 200 ms ahead so whatever the mode change posts with a delay has run
		// before the touches begin.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		View slot = page.findViewById(ViewIds.gridButton2);
		BaseMixerScreenTest.press(slot, MotionEvent.ACTION_DOWN);
		BaseMixerScreenTest.press(slot, MotionEvent.ACTION_UP);
		// The second down, after a full tap, is the one that starts the part's note; it is checked
		// before the finger lifts.
		BaseMixerScreenTest.press(slot, MotionEvent.ACTION_DOWN);
		assertEquals(127, t2.voices.started[60]);
		BaseMixerScreenTest.press(slot, MotionEvent.ACTION_UP);
		assertEquals(0, t2.voices.started[60]);
	}
}
