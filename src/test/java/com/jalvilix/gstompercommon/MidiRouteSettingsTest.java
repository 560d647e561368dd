/*
 * Checks the MIDI routing lists of the settings dialog against a bare MixerPanel and engine,
 * without the init or the activity's lifecycle. openMidiTab makes a new panel active, builds the
 * activity without running its lifecycle, and sets up and clicks an ExtraPanel to open the
 * settings dialog. The tests then edit rows and read back both the panel's route arrays and the
 * text the list adapter renders.
 */
package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.gstomper.ExtraPanel;
import com.jalvilix.gstomper.GstApplication;
import com.jalvilix.gstomper.GstomperMainLandscape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = GstApplication.class)
public class MidiRouteSettingsTest extends MainActivityTestBase {
	MixerPanel panel;

	/** The settings' MIDI tab as the main page opens it. */
	View openMidiTab() {
		panel = new MixerPanel();
		// The panel is made active before the engine is built, so the learned and saved routes
		// land on this panel.
		AudioEngine.activePanel = panel;
		AudioEngine.instance = new AudioEngine(44100, 256, 2);
		GstomperBaseActivity activity = Robolectric.buildActivity(GstomperMainLandscape.class).get();
		ExtraPanel settings = new ExtraPanel(activity, 0);
		settings.setupLayout(new RelativeLayout(activity));
		// Clicking the settings panel opens the dialog, which is then the latest one shown.
		settings.onClick(null);
		return ShadowDialog.getLatestDialog().findViewById(R.id.settingsMidiTab);
	}

	/** The text a list row shows as its value. */
	static String rowValue(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row, so its text reflects the current
		// routes.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.rowValue)).getText().toString();
	}

	@Test
	public void aLearnedMessageSetsTheDrumTrackInputWhichSaveStores() {
		View tab = openMidiTab();
		ListView tracks = (ListView) tab.findViewById(R.id.lvMidiTracks);
		// One row for each drum track plus a leading row, which is why drum track 1 is row 1.
		assertEquals(MixerPanel.sizeOne + 1, tracks.getAdapter().getCount());
		assertEquals("Off", rowValue(tracks, 1));

		// The second row is drum track 1: its editor learns from the next MIDI message.
		tracks.performItemClick(null, 1, 0);
		Dialog editor = ShadowDialog.getLatestDialog();
		View save = editor.findViewById(R.id.btnRouteSave);
		editor.findViewById(R.id.btnRouteLearn).performClick();
		// While learning, save and the channel spinner are disabled and the learning label is
		// shown.
		assertFalse(save.isEnabled());
		assertFalse(editor.findViewById(R.id.spRouteA).isEnabled());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.tvRouteLearning).getVisibility());

		// input 1, channel 9
		panel.controlChange(null, 1, 9, 0, 0);
		// The learned message is applied on the main looper, so it is idled before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(save.isEnabled());
		assertEquals(View.GONE, editor.findViewById(R.id.tvRouteLearning).getVisibility());
		// Spinner positions run two ahead of the stored channel: position 0 is Off (-2), 1 is All
		// (-1), so channel 9 sits at 9 + 2 = 11.
		assertEquals(9 + 2, ((Spinner) editor.findViewById(R.id.spRouteA)).getSelectedItemPosition());

		save.performClick();
		assertEquals(9, panel.trackRoutes[0].valueA);
		assertEquals(1, panel.trackRoutes[0].valueB);
		// Stored values are zero-based and shown one-based: channel 9 reads as Ch 10, input 1 as
		// In 2.
		assertEquals("Ch 10 / In 2 / Off", rowValue(tracks, 1));
	}

	@Test
	public void theAllRowSetsEveryTrackAndClearEmptiesThemAfterConfirming() {
		View tab = openMidiTab();
		ListView parts = (ListView) tab.findViewById(R.id.lvMidiParts);
		parts.performItemClick(null, 0, 0);
		Dialog editor = ShadowDialog.getLatestDialog();
		Spinner channel = (Spinner) editor.findViewById(R.id.spRouteA);
		channel.setSelection(1);
		// setSelection alone does not fire the listener without a layout pass, so the callback is
		// invoked directly.
		channel.getOnItemSelectedListener().onItemSelected(channel, null, 1, 0);
		editor.findViewById(R.id.btnRouteSave).performClick();
		for (int i = 0; i < MixerPanel.sizeTwo; i++)
			assertEquals(-1, panel.partRoutes[i].valueA);
		assertEquals("All / Off / Off", rowValue(parts, 0));

		tab.findViewById(R.id.btnMidiPartsClear).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < MixerPanel.sizeTwo; i++)
			assertEquals(-2, panel.partRoutes[i].valueA);
		assertEquals("Off", rowValue(parts, 0));
	}
}
