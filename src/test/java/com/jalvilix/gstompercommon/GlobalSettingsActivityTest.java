/*
 * Tests the settings dialog that ExtraPanel opens: choices apply to the statics at once and are
 * stored, so GstomperInit.loadAppSettings reads them back; leaving the audio system with a latency
 * row hides the row and zeroes the latency; raising the synth voices from 8 to 12 asks first; a
 * declined graphics choice returns to the last confirmed one. The plain Application in Config
 * means the manifest's application class is not created for these tests.
 */
package com.jalvilix.gstompercommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.engine.AudioEngine;
import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.gstomper.ExtraPanel;
import com.jalvilix.gstomper.GstomperInit;
import com.jalvilix.gstomper.GstomperMainLandscape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlobalSettingsActivityTest extends MainActivityTestBase {

	/** The main page's settings panel as the app builds it, opened as by the page's option button. */
	View openSettings() {
		// The activity is built but not created and serves only as the panel's context; a fresh
		// MixerPanel is set as the active panel first.
		AudioEngine.activePanel = new MixerPanel();
		GstomperBaseActivity activity = Robolectric.buildActivity(GstomperMainLandscape.class).get();
		ExtraPanel panel = new ExtraPanel(activity, 0);
		panel.setupLayout(new RelativeLayout(activity));
		panel.onClick(null);
		// The dialog's tab host is returned so controls on any tab can be found from it.
		return ShadowDialog.getLatestDialog().findViewById(android.R.id.tabhost);
	}

	@Test
	public void choicesInTheSettingsApplyAtOnceAndAreReadAtTheNextStart() {
		// The statics start opposite to what the clicks choose, and are set back at 747, so only
		// the stored choices can make loadAppSettings yield portrait mode and no pad flashing.
		AppInfo.isPortraitMode = false;
		MixerPanel.levelsEnabled = true;
		View settings = openSettings();
		settings.findViewById(R.id.rbPortraitOn).performClick();
		settings.findViewById(R.id.cbPadFlashFollow).performClick();
		assertFalse(MixerPanel.levelsEnabled);
		AppInfo.isPortraitMode = false;
		MixerPanel.levelsEnabled = true;
		Robolectric.buildActivity(GstomperInit.class).get().loadAppSettings();
		assertTrue(AppInfo.isPortraitMode);
		assertFalse(MixerPanel.levelsEnabled);
		// the pads flash again for the tests that follow
		MixerPanel.levelsEnabled = true;
	}

	@Test
	public void leavingAudioTrackResetsTheLatencyAndHidesItsRow() {
		// Audio system 1 and a latency of 40 ms are stored before opening, so the latency row
		// starts visible.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("audioSystem", 1).commit();
		ParamSender.setLatencyMs(40);
		View settings = openSettings();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.latencyRow).getVisibility());
		Spinner system = (Spinner) settings.findViewById(R.id.spAudioSystem);
		// The listener is called directly with the last entry's position, as a selection would
		// call it.
		system.getOnItemSelectedListener().onItemSelected(system, null, system.getCount() - 1, 0);
		assertEquals(View.GONE, settings.findViewById(R.id.latencyRow).getVisibility());
		assertEquals(0, ParamSender.getLatencyMs());
	}

	@Test
	public void goingFrom8To12SynthVoicesIsAskedFirst() {
		View settings = openSettings();
		// An engine exists before the click; the label stays at 8 until the confirmation is
		// accepted and the looper has run.
		AudioEngine.instance = new AudioEngine(44100, 256, 2);
		settings.findViewById(R.id.btnSynthVoices).performClick();
		assertEquals("8", ((TextView) settings.findViewById(R.id.tvSynthVoices)).getText().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("12", ((TextView) settings.findViewById(R.id.tvSynthVoices)).getText().toString());
	}

	@Test
	public void aDeclinedGraphicsChoiceGoesBackToTheStoredOneNotTheOpeningOne() {
		android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Both graphics values are stored as -1, so the position the dialog opens at differs from
		// the confirmed choice.
		prefs.edit().putInt("graphicsClassOverride", -1).putInt("graphicsCacheMode", -1).commit();
		View settings = openSettings();
		AudioEngine.instance = new AudioEngine(44100, 256, 2);
		View core = settings.findViewById(R.id.tvGraphicsCore);
		core.performClick();
		core.performClick();
		for (int id : new int[] { R.id.spGraphicsClassOverride, R.id.spGraphicsCacheMode }) {
			Spinner spinner = (Spinner) settings.findViewById(id);
			// the second entry is confirmed, the third declined
			spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 0);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 0);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(1, spinner.getSelectedItemPosition());
		}
		// The stored cache mode is the confirmed entry, not the declined one.
		assertEquals(1, prefs.getInt("graphicsCacheMode", 0));
	}
}
