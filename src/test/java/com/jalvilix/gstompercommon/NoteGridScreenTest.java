package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.gstomper.GstomperMainLandscape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NoteGridScreenTest extends MainActivityTestBase {

	MixerPanel mixer;
	GstomperBaseActivity main;

	/** The main activity on the default set, with the note grid opened from MENU. */
	void openNoteGrid() {
		mixer = defaultEngine();
		main = Robolectric.setupActivity(GstomperMainLandscape.class);
		shadowOf(main).clickMenuItem(R.id.noteGridItem);
		ShadowLooper.idleMainLooper();
		assertTrue(main.findViewById(R.id.noteGridPage).isShown());
	}

	/** Cell of a note row (by its layout id) at a step: the row's children after its key. */
	void tap(int row, int step) {
		((ViewGroup) main.findViewById(row)).getChildAt(1 + step).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void cellsSetTheSelectedTracksNotesWhichItsVoicePlaysWhilePlaying() {
		openNoteGrid();
		StepSequencerPart part = mixer.model.parts[0];
		// E4 on the first step, G4 on the fifth
		tap(R.id.vj, 0);
		tap(R.id.vp, 4);
		assertEquals(64, part.grid[0][0].data[14]);
		assertEquals(67, part.grid[0][4].data[14]);
		assertTrue(part.grid[0][0].armed && part.grid[0][4].armed);
		part.host.voices.stop();
		// the clock is driven here, not by the timer thread
		ParamSender.modeFlags &= ~16;
		try {
			mixer.triggerStart(false);
			for (int step = 0; step < 16; step++) {
				mixer.advance(mixer.stepUnits / 2);
				mixer.advance(mixer.stepUnits / 2);
			}
		} finally {
			ParamSender.modeFlags |= 16;
			mixer.triggerStop(false);
		}
		assertTrue(part.host.voices.started[64] > 0 && part.host.voices.started[67] > 0);
		assertEquals(0, part.host.voices.started[65]);
		// a note tapped again is taken away
		tap(R.id.vp, 4);
		assertEquals(-128, part.grid[0][4].data[14]);
	}

	@Test
	public void aKeyPlaysItsTrack() {
		openNoteGrid();
		// Instant track pads (a hold on the main screen's MEMORY) play rather than select
		main.onBackPressed();
		main.findViewById(ViewIds.memoryButton).performLongClick();
		shadowOf(main).clickMenuItem(R.id.noteGridItem);
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.kX).performClick();
		assertEquals(127, mixer.model.parts[1].host.voices.started[60]);
	}

	@Test
	public void theShiftButtonsMoveTheNotesTheWayTheirArrowsPoint() {
		openNoteGrid();
		tap(R.id.vj, 4);
		main.findViewById(R.id.ks).performClick();
		StepSequencerPart part = mixer.model.parts[0];
		assertEquals(64, part.grid[0][3].data[14]);
		main.findViewById(R.id.kt).performClick();
		main.findViewById(R.id.kt).performClick();
		assertEquals(64, part.grid[0][5].data[14]);
	}

	@Test
	public void inSelectModeAKeyShowsItsTracksNotesAndLightsItsKey() {
		openNoteGrid();
		tap(R.id.vj, 0);
		// T1's key is lit, T2's not: the press swaps their looks
		Object lit = main.findViewById(R.id.kW).getBackground(), unlit = main.findViewById(R.id.kX).getBackground();
		// the mode dialog's Select, then the second key
		main.findViewById(R.id.lH).performClick();
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(R.id.jB).performClick();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.kX).performClick();
		ShadowLooper.idleMainLooper();
		ViewGroup e4 = (ViewGroup) main.findViewById(R.id.vj);
		assertFalse(((CustomButton) e4.getChildAt(1)).isChecked());
		assertNotSame(lit, main.findViewById(R.id.kW).getBackground());
		assertNotSame(unlit, main.findViewById(R.id.kX).getBackground());
		tap(R.id.vp, 2);
		assertEquals(67, mixer.model.parts[1].grid[0][2].data[14]);
		assertEquals(-128, mixer.model.parts[0].grid[0][2].data[14]);
	}
}
