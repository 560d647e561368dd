/*
 * Drives the synth track dialogs that the main menu's synth tracks item opens, and checks their
 * effect on the mixer's patches. Each test calls start for a fresh engine and activity. One of the
 * two open helpers then walks the dialog chain, idling the main looper after each click so that
 * ShadowDialog.getLatestDialog returns the dialog just shown. Most tests change a setting, dismiss
 * the dialog and open it again to see that it reads the patch back.
 */
package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TabHost;

import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.gstomper.GstomperMainLandscape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SynthDialogBaseTest extends MainActivityTestBase {

	GstomperBaseActivity main;

	/** The main activity on the default set. */
	MixerPanel start() {
		// The engine is set up before the activity is built, and it is returned so the test can
		// read its model.
		MixerPanel mixer = defaultEngine();
		main = Robolectric.setupActivity(GstomperMainLandscape.class);
		return mixer;
	}

	/** MENU's synth tracks, and the second track's setup tabs picked from them. */
	Dialog openSetupOfSecondTrack() {
		shadowOf(main).clickMenuItem(R.id.synthTracksItem);
		ShadowLooper.idleMainLooper();
		// List position 1 is the second track, since positions count from 0.
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
		ShadowLooper.idleMainLooper();
		Dialog setup = ShadowDialog.getLatestDialog();
		((TabHost) setup.findViewById(android.R.id.tabhost)).setCurrentTabByTag(main.getString(R.string.tabFilter));
		return setup;
	}

	/** MENU's synth tracks, the mod wheel setup (after its confirmation) and its filter 1 tab. */
	Dialog openModWheelFilterTab() {
		shadowOf(main).clickMenuItem(R.id.synthTracksItem);
		ShadowLooper.idleMainLooper();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog without a tab host is one more confirmation, and accepting it reaches the
		// tabbed setup, so the helper works with or without that step.
		if (dialog.findViewById(android.R.id.tabhost) == null) {
			((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			dialog = ShadowDialog.getLatestDialog();
		}
		((TabHost) dialog.findViewById(android.R.id.tabhost)).setCurrentTabByTag(main.getString(R.string.modTabLfo1));
		return dialog;
	}

	@Test
	public void aModWheelFilterRowGoesIntoTheCurrentPatchsMatrix() {
		MixerPanel mixer = start();
		Dialog wheel = openModWheelFilterTab();
		wheel.findViewById(R.id.filter1CutoffCheck).performClick();
		wheel.findViewById(R.id.filter1CutoffUp).performClick();
		// The check and one up click leave the value 1 at (32, 0) in the first patch's matrix.
		assertEquals(1, mixer.model.patches[0].modMatrix.get(32, 0));
		wheel.dismiss();
		ShadowLooper.idleMainLooper();
		// Opened afresh after dismissal, the check box must show the matrix entry that was stored.
		wheel = openModWheelFilterTab();
		assertTrue(((CompoundButton) wheel.findViewById(R.id.filter1CutoffCheck)).isChecked());
	}

	@Test
	public void theTracksSetupTabAndRenameChangeThePatchAndShowItAgain() {
		MixerPanel mixer = start();
		GridPatch patch = mixer.model.patches[1];
		Dialog setup = openSetupOfSecondTrack();
		setup.findViewById(R.id.cc92Toggle).performClick();
		assertTrue(patch.locked);
		// The clear slot button opens a rename dialog, and accepting it with Bass names the second
		// patch.
		setup.findViewById(R.id.clearSlotButton).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.renameEdit)).setText("Bass");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Bass", patch.displayName());
		setup.dismiss();
		ShadowLooper.idleMainLooper();
		setup = openSetupOfSecondTrack();
		assertTrue(((CompoundButton) setup.findViewById(R.id.cc92Toggle)).isChecked());
		setup.findViewById(R.id.clearSlotButton).performClick();
		ShadowLooper.idleMainLooper();
		// The rename field reopens holding the stored name.
		assertEquals("Bass", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.renameEdit)).getText().toString());
	}

	@Test
	public void theLfoTabsRowsSwitchTheTrackAndCopyItsArpeggio() {
		MixerPanel mixer = start();
		Dialog setup = openSetupOfSecondTrack();
		((TabHost) setup.findViewById(android.R.id.tabhost)).setCurrentTabByTag(main.getString(R.string.tabLfo1));
		View lfo = setup.findViewById(R.id.setupTabLfo1);
		lfo.findViewById(R.id.toggleItemButton).performClick();
		assertTrue(mixer.model.patches[1].muted);
		lfo.findViewById(R.id.paramOffButton).performClick();
		ShadowLooper.idleMainLooper();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(main.getString(R.string.arpeggioCopyWarning),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void theMatrixTabsBounceRendersTheTrackIntoAPartWithoutASample() {
		MixerPanel mixer = start();
		Dialog setup = openSetupOfSecondTrack();
		((TabHost) setup.findViewById(android.R.id.tabhost)).setCurrentTabByTag(main.getString(R.string.tabMatrix));
		setup.findViewById(R.id.setupTabMatrix).findViewById(R.id.bounceTrackButton).performClick();
		ShadowLooper.idleMainLooper();
		// one pattern cycle, into the first part, which has no sample
		long cycle = Math.round(16 * AudioEngine.instance.getSampleRate() * (mixer.stepUnits / 100.0 * 60 / 24 / mixer.getTempo()));
		assertEquals(cycle, mixer.model.parts[0].controller.sample.length);
		// The selection is expected to end on the first track, the one rendered into.
		assertEquals(0, mixer.selectedTrack);
	}
}
